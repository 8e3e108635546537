/*
 * Shows the inbox screen: messages gathered from up to two mail sources, with filter chips, a
 * search field, star toggles and an interstitial ad before message details. Loading is a chain of
 * asynchronous steps sharing one list. loadEmails queries the first source when an "EMAIL" address
 * is stored, and InboxResponseListener then calls deliverMessages. deliverMessages queries the
 * second source when "NEW_API_EMAIL" is set, and showMessages hands the combined list to the
 * adapter. A step with no stored address skips its request, so with neither address the empty view
 * appears at once.
 */
package app.inbox;

import ui.mail.EmailAdapter;

import ads.free.billing.InputWatcher;

import network.QueueFactory;

import network.ByteBodyRequest;

import settings.PreferencesManager;

import util.UrlBuilder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.activity.DetailsActivity;
import com.zalvonia.tempmail.listener.AdsListener;
import com.zalvonia.tempmail.model.EmailMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class InboxFragment extends Fragment implements AdsListener {
    private static final String API_URL = "https://inbox-api.example/api/messages/YOUR_API_KEY/";
    private static final String TAG = "InboxFragment";
    public Chip allChip;
    public Chip starredChip;
    public Chip unreadChip;
    public PreferencesManager prefs;
    public EditText searchField;
    public EmailAdapter adapter;
    public ArrayList emails;
    public EmailMessage emailMessage;
    public RelativeLayout emptyView;
    public RequestQueue requestQueue;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Null until AdLoadCallback stores a loaded ad, and set back to null when a load fails.
     */
    public InterstitialAd interstitialAd;

    /**
     * updateChipColors recognises only these three strings; any other value leaves the chip
     * colours as they were.
     */
    public String filter = "all"; // "all", "unread", "starred"


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_inbox, container, false);

        prefs = new PreferencesManager(requireActivity(), 5);
        requestQueue = QueueFactory.newRequestQueue(requireActivity());

        emptyView = root.findViewById(R.id.emptyViewLayout);
        swipeRefresh = root.findViewById(R.id.swipeRefreshEmails);
        RecyclerView recyclerView = root.findViewById(R.id.emailRecyclerView);
        searchField = root.findViewById(R.id.searchInput);

        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        emails = new ArrayList<>();

        adapter = new EmailAdapter(getActivity(), emails,this);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new InboxActionListener(this));

        FloatingActionButton addBtn = root.findViewById(R.id.btnAddRandom);
        // The add and change buttons are optional in the layout, but the three chips are used
        // without a null check and must exist.
        if (addBtn != null) {
            addBtn.setOnClickListener(new InboxClickListener(this, 0));
        }
        allChip = root.findViewById(R.id.chip_all);
        unreadChip = root.findViewById(R.id.chip_unread);
        starredChip = root.findViewById(R.id.chip_starred);

        allChip.setOnClickListener(new InboxClickListener(this, 1));
        unreadChip.setOnClickListener(new InboxClickListener(this, 2));
        starredChip.setOnClickListener(new InboxClickListener(this, 3));

        adapter.starListener = new InboxActionListener(this);


        searchField.addTextChangedListener(new InputWatcher(1, this));

        TextView changeBtn = root.findViewById(R.id.btnChangemail);
        if (changeBtn != null) {
            changeBtn.setOnClickListener(new InboxClickListener(this, 4));
        }

        MobileAds.initialize(requireContext(), new AdsInitCallback());

        // onResume also calls loadEmails, so the first display starts two loads; each builds its
        // own list, and whichever finishes last fills the adapter.
        loadEmails();

        return root;
    }

    @Override
    public void onResume() {
        // Sets the flag that Fragment checks after onResume, in place of calling super.onResume();
        // without it the framework throws SuperNotCalledException.
        mCalled = true;
        loadEmails();
    }

    @Override
    public void onDestroy() {
        mCalled = true;

        // Cancel every request still pending in the queue
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            HashSet currentRequests = requestQueue.mCurrentRequests;
            // Volley's request threads change this set, so iterating it without holding its lock
            // could fail with ConcurrentModificationException.
            synchronized (currentRequests) {
                for (Request request : (HashSet<Request>) requestQueue.mCurrentRequests) {
                    // A cancelled Volley request never reaches its listener, so no
                    // InboxResponseListener touches this fragment's views after destruction.
                    request.cancel();
                }
            }
        }
    }

    public void loadEmails() {

        // The spinner stays on until showMessages runs or the second source's JSON parsing fails.
        swipeRefresh.setRefreshing(true);
        // Each load gets a fresh list, filled in place by the response listeners of both sources
        // and finally given to the adapter.
        ArrayList<EmailMessage> allEmails = new ArrayList<>();

        final String currentEmail = prefs.getString("EMAIL");

        if (currentEmail != null && !currentEmail.isEmpty()) {
            String apiUrl = API_URL + currentEmail;

            // Method 0 is a GET; InboxResponseListener kind 0 parses the success response, and
            // kind 3 turns a failure into a call to deliverMessages, so the second source is still
            // tried.
            ByteBodyRequest oldInboxRequest = new ByteBodyRequest(0, apiUrl,
                    null, new InboxResponseListener(this, allEmails, 0), new InboxResponseListener(this, allEmails, 3), 1);
            requestQueue.add(oldInboxRequest);

        } else {
            deliverMessages(allEmails);
        }
    }

    public void deliverMessages(List<EmailMessage> allEmails) {
        // The empty default means a missing key takes the else branch, just like an empty stored
        // address.
        String newEmail = ((SharedPreferences) prefs.sharedPreferences).getString("NEW_API_EMAIL", "");

        if (newEmail != null && !newEmail.isEmpty()) {
            String newApiUrl = UrlBuilder.concat("https://api.internal.temp-mail.io/api/v3/email/", newEmail, "/messages");

            // Kind 1 parses the second source's messages and calls showMessages; when this request
            // fails, kind 2 shows what the first source gathered.
            ByteBodyRequest newInboxRequest = new ByteBodyRequest(0, newApiUrl,
                    null, new InboxResponseListener(this, allEmails, 1), new InboxResponseListener(this, allEmails, 2), 0);
            requestQueue.add(newInboxRequest);

        } else {
            showMessages(allEmails);
        }
    }

    public void showMessages(List<EmailMessage> allEmails) {
        if (allEmails.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        EmailAdapter adapter = this.adapter;
        adapter.messages = allEmails;
        // filteredMessages starts as a full copy of all messages; this method applies no filter.
        adapter.filteredMessages = new ArrayList<>(allEmails);
        adapter.notifyDataSetChanged();

        swipeRefresh.setRefreshing(false);
    }

    public void loadInterstitialAd() {
        if (prefs.isAdFree())
            return;

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: AdLoadCallback kind 0 later stores the ad in interstitialAd, or
        // clears it on failure.
        InterstitialAd.load(requireContext(), getString(R.string.activity_inbox_interstitial_key), adRequest, new AdLoadCallback(0, this));
    }

    /**
     * When ads are enabled but none is loaded, the load started here cannot finish within this
     * call. So the first tap opens details directly and a later tap shows the ad. While the ad is
     * shown, details are not opened here and the message waits in emailMessage.
     */
    @Override
    public void onEmailAction(EmailMessage email) {
        Log.d(TAG, "AdsLoadCompleted called with emailMessage ID: " + email.getId());
        if (!prefs.isAdFree()) {
            this.emailMessage = email;
            if (this.interstitialAd == null) {
                loadInterstitialAd();
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.show(requireActivity());
                return;
            }
        }
        openDetails(email);
    }


    public void openDetails(EmailMessage email) {
        Intent intent = new Intent(getContext(), DetailsActivity.class);
        // The whole message travels in the intent, so EmailMessage must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("emailMessage", email);
        startActivity(intent);
    }

    /**
     * Highlights the chip for the current filter with brandPrimary and white text, and resets the
     * other two to surfaceLight with textPrimary text; a filter other than the three known strings
     * changes nothing.
     */
    public void updateChipColors() {
        if (filter.equals("all")) {
            allChip.setChipBackgroundColorResource(R.color.brandPrimary);
            allChip.setTextColor(getResources().getColor(android.R.color.white));

            unreadChip.setChipBackgroundColorResource(R.color.surfaceLight);
            unreadChip.setTextColor(getResources().getColor(R.color.textPrimary));

            starredChip.setChipBackgroundColorResource(R.color.surfaceLight);
            starredChip.setTextColor(getResources().getColor(R.color.textPrimary));
        } else if (filter.equals("unread")) {
            allChip.setChipBackgroundColorResource(R.color.surfaceLight);
            allChip.setTextColor(getResources().getColor(R.color.textPrimary));

            unreadChip.setChipBackgroundColorResource(R.color.brandPrimary);
            unreadChip.setTextColor(getResources().getColor(android.R.color.white));

            starredChip.setChipBackgroundColorResource(R.color.surfaceLight);
            starredChip.setTextColor(getResources().getColor(R.color.textPrimary));
        } else if (filter.equals("starred")) {
            allChip.setChipBackgroundColorResource(R.color.surfaceLight);
            allChip.setTextColor(getResources().getColor(R.color.textPrimary));

            unreadChip.setChipBackgroundColorResource(R.color.surfaceLight);
            unreadChip.setTextColor(getResources().getColor(R.color.textPrimary));

            starredChip.setChipBackgroundColorResource(R.color.brandPrimary);
            starredChip.setTextColor(getResources().getColor(android.R.color.white));
        }
    }
}
