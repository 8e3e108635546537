package com.zalvonia.tempmail.activity;

import app.widget.CredentialsDbHelper;

import ads.free.billing.ApiResponseHandler;
import ads.free.billing.ActionClickListener;
import ads.free.billing.DomainSpanLookup;
import ads.free.billing.InputWatcher;
import ads.free.billing.RewardedAdLoader;
import ads.free.billing.BottomInsetsListener;

import callbacks.AnimEndAction;

import broadcast.LocalBroadcaster;

import network.ByteBodyRequest;

import settings.PreferencesManager;

import network.QueueFactory;

import retry.FixedRetryPolicy;

import ui.mail.DomainAdapter;

import data.DomainItem;

import app.widget.ItemSpacingDecoration;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleBoundObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.y_2;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.f_2;
import com.google.android.material.snackbar.j_2;
import com.google.android.material.snackbar.l_2;
import com.google.android.material.snackbar.m_2;

import com.zalvonia.tempmail.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating a mailbox address: a named one from the typed local part plus a domain
 * chosen from a fetched list, or a random one. On success it saves the new credentials to
 * preferences and the database, broadcasts "numberChanged" and closes.
 */
public class CustomEmailActivity extends AppCompatActivity
{
	// Views
	public EditText emailInput;
	public TextView emailListView;
	public RecyclerView domainList;
	public LinearLayout createMainLayout;
	public LinearProgressIndicator progressBar;
	public View rootView;
	public PreferencesManager preferences;
	public RequestQueue requestQueue;
	public RewardedAd rewardedAd;
	public TextView customTab;
	public TextView randomTab;
	public TextView domainsTab;
	public Button createButton;
	public boolean adFree;
	public CredentialsDbHelper dbHelper;
	
	// Live data
	public final MutableLiveData selectedDomain = new MutableLiveData();
	public final ArrayList<DomainItem> domains = new ArrayList<>();
	
	// State flags
	public boolean isCreating = false;
	public boolean rewardEarned = false;
	public boolean requestPending = false;
	
	// ============================================================================
	// Miscellaneous Utility Methods
	// ============================================================================

	/**
	 * Configures a retry policy for network requests.
	 * 
	 * @param request The network request to configure
	 */
	 public static void setRetryPolicy(ByteBodyRequest request) {
        // Every request built in this class goes through this or uses the same two values, so they
        // all share one timeout and retry count.
        int timeout = 15000; // 15 seconds
        int maxRetries = 2;
        request.setRetryPolicy(new FixedRetryPolicy(
            timeout,
            maxRetries
        ));
    }

	
	/**
	 * Loads the first stored old API credentials from the database into the preferences.
	 */
	public final void migrateOldCredentials() {
		
		// Retrieve the first valid old API credentials
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Picks the alphabetically first stored "old" credential, so the result is stable when
		// several exist.
		Cursor cursor = db.query(
				"user_credentials",
				null,
				"api_type = ?",
				new String[]{"old"},
				null,
				null,
				"email ASC"
			);
		
		if (cursor != null && cursor.moveToFirst()) {
			String email = cursor.getString(cursor.getColumnIndex("email"));
			String token = cursor.getString(cursor.getColumnIndex("token"));
			
			// A row with an empty email or token leaves all preferences untouched. It is never
			// partly applied.
			if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(token)) {
				// Persist the extracted credentials
				preferences.putString("EMAIL", email);
				preferences.putString("TOKEN", token);
				// Marks the old API as current, so isOldApiActive reports true afterwards.
				preferences.putString("CURRENT_API", "old");
				preferences.putString("OLD_API_EMAIL", email);
				preferences.putString("OLD_API_TOKEN", token);
			}
		}
		
		// Closes the cursor whether or not a row was found.
		if (cursor != null) {
			cursor.close();
		}
	}

	// ============================================================================
	// Email Management Methods
	// ============================================================================

	/**
	 * Creates a custom email by combining the input and selected domain, then sends a request to the old API.
	 * <p>
	 * This method constructs a custom email using the base email from preferences and sends a POST request
	 * to the old API endpoint.
	 */
	public final void createCustomEmail() {
		// The local part is trimmed before validation, so "  john " is checked and sent as "john".
		String localPart = emailInput.getText().toString().trim();
		Object value = selectedDomain.mData;
		// A value equal to MutableLiveData.NOT_SET is treated as no domain, and validateInput then rejects it with
		// the must-select-domain message.
		String domainPart = (String) (value == MutableLiveData.NOT_SET ? null : value);
		
		if (!validateInput(localPart, domainPart)) return;
		
		if (!isCreating) {
			setLoading(true);
			isCreating = true;
		}
		
		// Use the stored base email
		String baseEmail = preferences.getString("EMAIL");
		Log.d("CustomEmailActivity", "Creating custom email: " + localPart + domainPart + " using base email: " + baseEmail);
		
		// Only the masked form of this URL is logged below, so the key segment never reaches the
		// log.
		String apiKey = "YOUR_API_KEY";
		String url = "https://driftbox.example/api/emails/" + apiKey + "/"
				+ baseEmail + "/" + localPart + "/" + domainPart.substring(1);
		
		// Mask the API key before logging
		Log.d("CustomEmailActivity", "Request URL: " + url.replace(apiKey, "***"));
		
		// Create ByteBodyRequest with POST method
		ByteBodyRequest request = new ByteBodyRequest(
			1,
			url,
			null,
			new ApiResponseHandler(this, 7),
			new ApiResponseHandler(this, 8),
			1
		);
		
		// Set longer timeout
		setRetryPolicy(request);
		
		requestQueue.add(request);
	}


	/**
	 * Creates a named email by combining the input and selected domain, then sends a request to the new API.
	 * <p>
	 * This method constructs a JSON request for the new API and sends it to generate a named email.
	 */
	public final void createNamedEmail() {
		String localPart = emailInput.getText().toString().trim();
		Object value = selectedDomain.mData;
		String domainPart = (String) (value == MutableLiveData.NOT_SET ? null : value);
		
		if (!validateInput(localPart, domainPart)) {
			return;
		}
		
		// Here the loading state is switched on unconditionally before the body is built, so the
		// JSON failure path below must switch it off again.
		setLoading(true);
		isCreating = true;
		
		JSONObject jsonBody = new JSONObject();
		
		try {
			jsonBody.put("name", localPart);
			// Sends the domain without its "@" prefix, for example "@mail.com" becomes "mail.com".
			jsonBody.put("domain", domainPart.substring(1));
		}
		catch (JSONException error) {
			error.printStackTrace();
			showSnackbar(getString(R.string.failed_generate_email));
			isCreating = false;
			setLoading(false);
			return;
		}
		
		ByteBodyRequest request = new ByteBodyRequest(
			jsonBody,
			new ApiResponseHandler(this, 9),
			new ApiResponseHandler(this, 10)
		);
		
		// Set longer timeout
		setRetryPolicy(request);
		
		requestQueue.add(request);
	}
	
	/**
	 * Creates a random temporary email with the old API.
	 */
	public final void createRandomEmail() {
		setLoading(true);
		isCreating = true;
		
		Log.d("CustomEmailActivity", "Auto-creating random Driftbox email first...");
		String url = "https://driftbox.example/api/emails/YOUR_API_KEY";
		
		// Use ByteBodyRequest with POST method
		ByteBodyRequest request = new ByteBodyRequest(
			1,
			url,
			null,
			new ApiResponseHandler(this, 11),
			new ApiResponseHandler(this, 12),
			1
		);
		
		// Set longer timeout
		request.setRetryPolicy(new FixedRetryPolicy(15000, 2));
		
		requestQueue.add(request);
	}
	
	/**
	 * Fetches the list of available domains from the Temp Mail API.
	 * <p>
	 * This method sends a GET request to retrieve the list of domains.
	 */
	public final void fetchDomains() {
		setLoading(true);
		
		String url = "https://api.internal.temp-mail.io/api/v4/domains";
		
		ByteBodyRequest request = new ByteBodyRequest(
			0,
			url,
			null,
			new ApiResponseHandler(this, 13),
			new ApiResponseHandler(this, 14),
			1
		);
		
		// Set retry policy
		setRetryPolicy(request);
		
		requestQueue.add(request);
	}
	
	/**
	 * Displays an appropriate error message for network-related exceptions.
	 * <p>
	 * This method determines the type of network error and shows a user-friendly message.
	 *
	 * @param exception The exception representing the network error
	 */
	public final void showNetworkError(Exception exception) {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		String errorMessage;
		
		// No active network, or one that is not connected, always wins over the exception type, so
		// the message is about connectivity even when the exception reports a timeout.
		if (networkInfo == null || !networkInfo.isConnected()) {
			errorMessage = getString(R.string.error_internet_problem);
		}
		else {
			// Check if it's a timeout error
			String errorStr = exception.toString();
			// Detected by class name in the exception text, so a Volley TimeoutError in any
			// wrapper whose toString includes it still maps to the timeout message.
			if (errorStr.contains("TimeoutError")) {
				errorMessage = getString(R.string.network_timeout_error);
			}
			else {
				errorMessage = getString(R.string.error_common);
			}
		}
		
		showSnackbar(errorMessage);
		Log.e("CustomEmailActivity", "Network error: ", exception);
	}
	
	/**
	 * Handles the response from the old API for custom email creation.
	 * <p>
	 * This method processes the JSON response, updates the preferences, and closes the activity if successful.
	 *
	 * @param response The JSON response from the old API
	 * @throws JSONException If there is an error parsing the JSON response
	 */
	public final void handleOldApiResponse(JSONObject response) throws JSONException {
		Log.d("CustomEmailActivity", "Driftbox custom email response: " + response.toString());
		
		// A missing "status", "data" or "email" field throws JSONException to the caller instead
		// of showing the failure snackbar.
		if (response.getBoolean("status")) {
			JSONObject data = response.getJSONObject("data");
			String email = data.getString("email");
			String token = "";
			
			// Try different field names for token
			if (data.has("email_token")) {
				token = data.getString("email_token");
			}
			else if (data.has("token")) {
				token = data.getString("token");
			}
			else {
				// Fallback to stored token
				String storedToken = ((SharedPreferences) preferences.sharedPreferences).getString("TOKEN", "");
				token = ((SharedPreferences) preferences.sharedPreferences).getString("OLD_API_TOKEN", storedToken);
			}
			
			// Update preferences with the new custom email
			preferences.putString("OLD_API_EMAIL", email);
			preferences.putString("OLD_API_TOKEN", token);
			preferences.putString("CURRENT_API", "old");
			preferences.putString("EMAIL", email);
			preferences.putString("TOKEN", token);
			
			// Save to database
			dbHelper.saveCredentials(email, token, "old");
			
			// Broadcast the change
			Intent intent = new Intent("numberChanged");
			LocalBroadcaster.getInstance(this).sendBroadcast(intent);
			
			// Copying defaults to on and is skipped only when the user has turned it off.
			if (((SharedPreferences) preferences.sharedPreferences).getBoolean("AUTO_COPY_ON_CREATE", true)) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("email", email);
				clipboard.setPrimaryClip(clip);
				Toast.makeText(this, "Email copied", Toast.LENGTH_SHORT).show();
			}
			
			finish();
		}
		else {
			showSnackbar(getString(R.string.failed_generate_email));
		}
	}
	
	// ============================================================================
	// API Response Handling Methods
	// ============================================================================

	/**
	 * Handles the response from the new API for named email creation.
	 * This method processes the JSON response, updates the current API type, and
	 * saves the generated email credentials.
	 * 
	 * @param response The JSON response from the new API
	 * @throws JSONException If there's an error parsing the response
	 */
	public final void handleNewApiResponse(JSONObject response) throws JSONException {
		// Both fields are read before anything is written, so a response missing either one throws
		// and leaves the preferences and database unchanged.
		String email = response.getString("email");
		String token = response.getString("token");
		
		// Save new API credentials
		preferences.putString("NEW_API_EMAIL", email);
		preferences.putString("NEW_API_TOKEN", token);
		preferences.putString("CURRENT_API", "new");
		preferences.putString("EMAIL", email);
		preferences.putString("TOKEN", token);
		
		// Save to database
		dbHelper.saveCredentials(email, token, "new");
		
		// Broadcast the new email and close the activity
		Intent intent = new Intent("numberChanged");
		LocalBroadcaster.getInstance(this).sendBroadcast(intent);
		
		finish();
	}
	
	/**
	 * Checks if the old API is currently active based on the current API preference
	 * and the presence of valid credentials. 
	 * 
	 * @return true if the old API is active and has valid credentials, false otherwise
	 */
	public final boolean isOldApiActive() {
		// A missing CURRENT_API counts as "old". The comparison ignores case, and a missing or
		// empty EMAIL always yields false.
		String currentApi = ((SharedPreferences) preferences.sharedPreferences).getString("CURRENT_API", "old");
		String email = ((SharedPreferences) preferences.sharedPreferences).getString("EMAIL", null);
		
		return "old".equalsIgnoreCase(currentApi) && !TextUtils.isEmpty(email);
	}
	
	// ============================================================================
	// AdMob and UI Interaction Methods
	// ============================================================================

	/**
	 * Loads a rewarded ad for the activity.
	 * This method initializes the ad request and sets up the callback for when the ad loads
	 * or fails to load.
	 */
	public final void loadRewardedAd() {
		
		// The load result, success or failure, is delivered to RewardedAdLoader.
		AdRequest adRequest = new AdRequest.Builder().build();
		RewardedAd.load(
			this, getString(R.string.rewarded_ad_unit_id), adRequest, new RewardedAdLoader(this));
	}
	
	/**
	 * Highlights the selected tab by adjusting the scale, background, text color, and typeface.
	 * Non-selected tabs are dimmed and scaled down slightly.
	 *
	 * @param selectedTab The tab that should be highlighted
	 */
	public final void highlightTab(TextView selectedTab) {
		TextView[] tabs = {randomTab, customTab, domainsTab};
		int nightModeFlags = getResources().getConfiguration().uiMode;
		
		for (TextView tab : tabs) {
			
			// Missing tabs are skipped, so a layout without one of the three still works.
			if (tab != null) {
				
				if (tab == selectedTab) {
					// Selected tab: full scale and opacity. The others go to 95% scale and 80%
					// opacity. Both animations last 200 ms.
					tab.animate()
						.scaleX(1.0f)
						.scaleY(1.0f)
						.alpha(1.0f)
						.setDuration(200)
						.setInterpolator(new DecelerateInterpolator())
						.start();
					
					tab.setBackground(ContextCompat.getDrawable(this, R.drawable.tab_selected_bg));
					tab.setTextColor(ContextCompat.getColor(this, R.color.selected_tab_color));
					
					// Bold text for the selected tab
					tab.setTypeface(tab.getTypeface(), Typeface.BOLD);
				}
				else {
					tab.animate()
						.scaleX(0.95f)
						.scaleY(0.95f)
						.alpha(0.8f)
						.setDuration(200)
						.setInterpolator(new DecelerateInterpolator())
						.withEndAction(new AnimEndAction(2, tab))
						.start();
					
					tab.setBackground(null);
					// Dimmed color for unselected tabs
					tab.setTextColor(ContextCompat.getColor(this, R.color.tab_unselected_color));
					tab.setTypeface(tab.getTypeface(), Typeface.NORMAL);
				}
			}
		}
	}
	
	/**
	 * Updates the domain list in the UI.
	 * <p>
	 * This method initializes the domain adapter and sets the first domain as the default selection.
	 */
	public final void updateDomainList() {
		// A new adapter is built on every call, so the previous selection is not carried over.
		DomainAdapter adapter = new DomainAdapter(domains, new ApiResponseHandler(this, 1));
		domainList.setAdapter(adapter);
		
		// Auto-select first domain if available
		if (!domains.isEmpty()) {
			// The "@" prefix added here is what the create methods strip with substring(1).
			String firstDomain = "@" + domains.get(0).name;
			selectedDomain.setValue(firstDomain);
			if (adapter.domains.size() > 0) {
				int previousPosition = adapter.selectedPosition;
				// Keeps the adapter's highlighted row in step with the auto-selected first domain.
				adapter.selectedPosition = 0;
				adapter.notifyItemChanged(previousPosition);
				adapter.notifyItemChanged(adapter.selectedPosition);
			}
		}
	}

	// ============================================================================
	// Snackbar Utility Method
	// ============================================================================
	
	/**
	 * Displays a Snackbar with the given message.
	 *
	 * @param message The message to display
	 */
	public final void showSnackbar(String message) {
		// Find a CoordinatorLayout or the content FrameLayout to host the snackbar
		View view = rootView;
		// Walks up from rootView and stops at the first CoordinatorLayout or the content
		// FrameLayout. Otherwise it keeps the highest FrameLayout seen. It throws only if no
		// candidate exists at all.
		ViewGroup parentGroup = null;
		while (true) {
			if (view instanceof CoordinatorLayout) {
				parentGroup = (ViewGroup) view;
				break;
			}
			if (view instanceof FrameLayout) {
				if (view.getId() == android.R.id.content) {
					parentGroup = (ViewGroup) view;
					break;
				}
				parentGroup = (ViewGroup) view;
			}
			if (view != null) {
				ViewParent parent = view.getParent();
				if (parent instanceof View) {
					view = (View) parent;
				} else {
					view = null;
				}
			}
			if (view == null) {
				break;
			}
		}
		if (parentGroup == null) {
			throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
		}
		
		Context context = parentGroup.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		TypedArray attributes = context.obtainStyledAttributes(j_2.B);
		int firstStyle = attributes.getResourceId(0, -1);
		int secondStyle = attributes.getResourceId(1, -1);
		attributes.recycle();
		// The first layout is used only when both styled attributes resolve. If either one is
		// missing (-1), the other layout is used.
		SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(firstStyle != -1 && secondStyle != -1
				? 2131492976 : 2131492908, parentGroup, false);
		j_2 snackbar = new j_2(context, parentGroup, contentLayout, contentLayout);
		((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(message);
		snackbar.k = 0;
		
		// Hand the snackbar to the manager to show it
		m_2 manager = m_2.b();
		int duration = snackbar.k;
		// A duration of -2 is passed through unchanged on every API level. Other durations are
		// replaced on API 29 and above.
		if (duration != -2 && Build.VERSION.SDK_INT >= 29) {
			duration = y_2.a(snackbar.A);
		}
		f_2 callback = snackbar.t;
		Object lock = manager.a;
		synchronized (lock) {
			if (manager.c(callback)) {
				l_2 current = manager.c;
				current.b = duration;
				manager.b.removeCallbacksAndMessages(current);
				manager.f(manager.c);
			} else {
				l_2 next = manager.d;
				if (next != null && callback != null && next.a.get() == callback) {
					manager.d.b = duration;
				} else {
					manager.d = new l_2(duration, callback);
				}
				l_2 current = manager.c;
				if (current == null || !manager.a(current, 4)) {
					manager.c = null;
					manager.g();
				}
			}
		}
	}

	// ============================================================================
	// UI State Management Methods
	// ============================================================================

	/**
	 * Sets the loading state of the UI, updating the visibility of the progress bar
	 * and the enabled state of the create button.
	 *
	 * @param isLoading True if the UI is in a loading state, false otherwise
	 */
	public final void setLoading(boolean isLoading) {
		progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		// While loading, the create area ignores taps, so a second request is not started on top
		// of the first. updateCreateButton also sets this flag, and whichever runs last wins.
		createMainLayout.setEnabled(!isLoading);
	}

	/**
	 * Updates the state of the create button based on the input and domain validity.
	 * <p>
	 * This method enables or disables the button and adjusts its appearance accordingly.
	 */
	public final void updateCreateButton() {
		// Enabled only with non-empty text, no error shown on the field and a non-empty domain.
		// Otherwise it is drawn at 50% opacity.
		boolean isInputValid = !TextUtils.isEmpty(emailInput.getText()) && emailInput.getError() == null;
		
		Object value = selectedDomain.mData;
		String domain = (String) (value == MutableLiveData.NOT_SET ? null : value);
		
		boolean isDomainValid = !TextUtils.isEmpty(domain);
		boolean canEnable = isInputValid && isDomainValid;
		
		createMainLayout.setEnabled(canEnable);
		createMainLayout.setAlpha(canEnable ? 1f : 0.5f); // Simple visual feedback
	}

	/**
	 * Validates the local part and domain name of the email.
	 * <p>
	 * This method checks for empty fields and ensures the local part meets the required format.
	 *
	 * @param localPart The local part of the email (before the domain)
	 * @param domainName The domain name (including the "@" symbol)
	 * @return True if the input is valid, false otherwise
	 */
	public final boolean validateInput(String localPart, String domainName) {
		int stringRes = 0;
		
		// Checks run in this order and only the first failure is shown: empty local part, then
		// missing domain, then format.
		if (TextUtils.isEmpty(localPart)) {
			stringRes = R.string.income_cant_be_empty;
		}
		else if (TextUtils.isEmpty(domainName)) {
			stringRes = R.string.must_select_domain;
		}
		else if (!Pattern.matches("^[a-zA-Z0-9._-]{3,30}$", localPart)) {
			stringRes = R.string.local_part_regex_error;
		}
		
		if (stringRes != 0) {
			showSnackbar(getString(stringRes));
			return false;
		}
		
		return true;
	}
	
	// ============================================================================
	// Activity Lifecycle Methods
	// ============================================================================

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_email);
		
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(0xFF018786);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().show();
		}
		
		// Initialize views
		emailInput = findViewById(R.id.editText);
		emailListView = findViewById(R.id.openEmailListForEmail);
		domainList = findViewById(R.id.domainList);
		createMainLayout = findViewById(R.id.create_main);
		progressBar = findViewById(R.id.progressBar);
		rootView = findViewById(android.R.id.content);
		createButton = findViewById(R.id.create);
		customTab = findViewById(R.id.custom);
		randomTab = findViewById(R.id.random);
		domainsTab = findViewById(R.id.domains);
		dbHelper = new CredentialsDbHelper(this);
		
		// Add bottom padding to prevent overlap with the navigation bar.
		View baseDomain = findViewById(R.id.base_domain);
		if (baseDomain != null) {
			// The original bottom padding is captured once and handed to the listener.
			int paddingBottom = baseDomain.getPaddingBottom();
			BottomInsetsListener insetsListener = new BottomInsetsListener(paddingBottom);
			ViewCompat.setOnApplyWindowInsetsListener(baseDomain, insetsListener);
			ViewCompat.requestApplyInsets(baseDomain);
		}
		
		// Set up the grid layout for the domain list
		GridLayoutManager gridLayoutManager = new GridLayoutManager();
		
		// Apply the GridLayoutManager to the RecyclerView.
		domainList.setLayoutManager(gridLayoutManager);
		
		// Set up DomainSpanLookup
		gridLayoutManager.K = new DomainSpanLookup(this);
		
		// Add spacing between items in the grid using ItemSpacingDecoration.
		int itemSpacing = getResources().getDimensionPixelSize(R.dimen.domain_item_spacing);
		domainList.addItemDecoration(new ItemSpacingDecoration(itemSpacing));
		
		requestQueue = QueueFactory.newRequestQueue(this);
		
		// Set up tab click listeners
		randomTab.setOnClickListener(new ActionClickListener(this, 1));
		customTab.setOnClickListener(new ActionClickListener(this, 2));
		domainsTab.setOnClickListener(new ActionClickListener(this, 3));
		createMainLayout.setOnClickListener(new ActionClickListener(this, 0));
		emailInput.addTextChangedListener(new InputWatcher(0, this));
		
		// Observe the selected domain for the lifetime of this activity
		ApiResponseHandler domainObserver = new ApiResponseHandler(this, 15);
		MutableLiveData liveData = selectedDomain;
		MutableLiveData.assertMainThread("observe");
		androidx.lifecycle.LifecycleRegistry lifecycle = mLifecycleRegistry;
		// Nothing is registered once the lifecycle is DESTROYED. Registering the same observer
		// under a different owner throws. Registering it again under this owner is a no-op.
		if (lifecycle.mState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
			LifecycleBoundObserver boundObserver = new LifecycleBoundObserver(liveData, this, domainObserver);
			androidx.lifecycle.ObserverWrapper existing = (androidx.lifecycle.ObserverWrapper) liveData.mObservers.putIfAbsent(domainObserver, boundObserver);
			if (existing != null && !existing.isAttachedTo(this)) {
				throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
			}
			if (existing == null) {
				lifecycle.addObserver(boundObserver);
			}
		}
		
		createButton.setOnClickListener(new ActionClickListener(this, 4));
		
		// Set default tab with animation
		highlightTab(customTab);
		
		// Fetch domains
		fetchDomains();
		// Assigned only after fetchDomains has queued its request. That request does not read
		// preferences.
		preferences = new PreferencesManager(this, 5);
		
		// Load a rewarded ad unless the user is ad-free
		adFree = preferences.isAdFree();
		
		if (!adFree)
			loadRewardedAd();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		
		// Cancel all pending requests
		if (requestQueue != null) {
			// The request set is iterated while holding its own lock, so other code that locks it
			// cannot change it mid-loop.
			HashSet currentRequests = requestQueue.mCurrentRequests;
			synchronized (currentRequests) {
				for (com.android.volley.Request request : (HashSet<com.android.volley.Request>) requestQueue.mCurrentRequests) {
					request.cancel();
				}
			}
		}
	}
	
	/**
	 * Handles the back button press in the toolbar.
	 * This method closes the activity and returns to the previous screen.
	 * 
	 * @param item The selected menu item
	 * @return true if the event was handled, false otherwise
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
