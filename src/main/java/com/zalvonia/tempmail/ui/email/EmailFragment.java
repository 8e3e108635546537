/*
 * Shows the user's current temporary address and creates one from one of two backends when none is
 * saved; it also wires the banner ad, copy and change-email buttons. The address shown is chosen
 * by the CURRENT_API preference: "new" selects NEW_API_EMAIL, anything else OLD_API_EMAIL.
 * createRandomEmail sends a Volley request whose callbacks are EmailResponseHandler instances.
 * These store the result and broadcast "numberChanged", which emailUpdateReceiver answers by
 * rereading preferences. The public fields are read and written directly by AdsInitListener,
 * EmailClickListener and EmailResponseHandler.
 */
package com.zalvonia.tempmail.ui.email;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import broadcast.LocalBroadcaster;
import app.widget.CredentialsDbHelper;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.AdInitListener;
import app.ui.listeners.DismissClickListener;
import network.QueueFactory;
import network.ByteBodyRequest;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.button.MaterialButton;
import com.zalvonia.tempmail.R;

import settings.PreferencesManager;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailFragment extends Fragment {

    public TextView emailTextView;
    public MaterialButton changeEmailButton;
    public PreferencesManager prefs;
    public CredentialsDbHelper emailStorage;
    public ProgressDialog progressDialog;
    public LottieAnimationView loadingAnimation;
    public ImageView placeholderImage;
    /**
     * Assigned asynchronously by AdsInitListener, so it may be null for a while after
     * onCreateView.
     */
    public AdView adView; // Banner ad
    public InterstitialAd interstitialAd; // Interstitial ad

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email, container, false);

        prefs = new PreferencesManager(requireContext(), 5);
        emailStorage = new CredentialsDbHelper(getContext());

        loadingAnimation = view.findViewById(R.id.loadingAnimation);
        placeholderImage = view.findViewById(R.id.placeholderImage);

        MaterialButton subscribeNowButton = view.findViewById(R.id.subscribeNowButton);
        subscribeNowButton.setOnClickListener(new EmailClickListener(this, 0));

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Changing");
        // The banner is looked up inside the initialisation callback rather than here.
        MobileAds.initialize(requireActivity(), new AdsInitListener(this, view));

        // At this point adView is usually still null, since it is set only once the callback above
        // runs, hence the null check.
        if (prefs.isAdFree()) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            interstitialAd = null;
        }
        else {
            MobileAds.initialize(requireContext(), new AdInitListener(1, this));
        }

        emailTextView = view.findViewById(R.id.emailTextView);
        changeEmailButton = view.findViewById(R.id.changeEmailButton);
        MaterialButton copyEmailButton = view.findViewById(R.id.copyEmailButton);

        prefs = new PreferencesManager(requireContext(), 5);
        // Defaults to "old" when the key was never written, so a fresh install reads
        // OLD_API_EMAIL.
        String currentApi = ((SharedPreferences) prefs.sharedPreferences).getString("CURRENT_API", "old");
        String savedEmail;

        if ("new".equals(currentApi)) {
            savedEmail = ((SharedPreferences) prefs.sharedPreferences).getString("NEW_API_EMAIL", "");
        } else {
            savedEmail = ((SharedPreferences) prefs.sharedPreferences).getString("OLD_API_EMAIL", "");
        }

        // Only a missing or empty saved address triggers a network request; a stored one is shown
        // without contacting a server.
        if (savedEmail == null || savedEmail.isEmpty()) {
            createRandomEmail(); // jab prefs me hi kuch na ho tab call karo
        } else {
            emailTextView.setText(savedEmail); // prefs wala hi dikhao
        }

        // Change Email Button Click
        changeEmailButton.setOnClickListener(new EmailClickListener(this, 1));


        // A view holds a single click listener, so this replaces the one set just above; both ids
        // open the same dialog.
        changeEmailButton.setOnClickListener(new EmailClickListener(this, 2));
        copyEmailButton.setOnClickListener(new EmailClickListener(this, 3));
        // The long-press action is handled by EmailLongClickListener.
        copyEmailButton.setOnLongClickListener(new EmailLongClickListener(this));

        // Pairs with the unregister call in onDestroy(). Both calls must use the same receiver instance.
        LocalBroadcaster.getInstance(requireContext()).registerReceiver(
                emailUpdateReceiver, new IntentFilter("numberChanged")
        );
        return view;
    }
    /**
     * Rereads the preference chosen by CURRENT_API, since the response handlers write preferences
     * before broadcasting. An empty value shows a placeholder message instead of clearing the
     * field.
     */
    public final BroadcastReceiver emailUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences preferences = (SharedPreferences) prefs.sharedPreferences;
            String currentApi = preferences.getString("CURRENT_API", "old"); // Default to "old" API

            String emailToSet;
            if ("new".equals(currentApi)) {
                emailToSet = preferences.getString("NEW_API_EMAIL", "");
            } else {
                emailToSet = preferences.getString("OLD_API_EMAIL", "");
            }

            if (emailToSet != null && !emailToSet.isEmpty()) {
                emailTextView.setText(emailToSet);
            } else {
                emailTextView.setText("No Email Available");
            }
        }
    };

    @Override
    public final void onDestroy() {
        mCalled = true;
        // Must receive the same receiver instance that onCreateView registered, or it stays
        // registered.
        LocalBroadcaster.getInstance(requireContext()).unregisterReceiver(emailUpdateReceiver);
    }

    /**
     * A coin flip picks the backend for each call. The first branch's success handler (type 3)
     * parses the old response format, with error handler 0. The second sends a JSON body with
     * handler 1 for the new format and 2 for errors. Each branch shows the progress dialog and
     * animation first; every handler dismisses them again.
     */
    public final void createRandomEmail() {

        if (new Random().nextBoolean()) {
            progressDialog.show();
            loadingAnimation.setVisibility(View.VISIBLE);
            placeholderImage.setVisibility(View.GONE);
            loadingAnimation.playAnimation(); // Start animation
            String url = "https://tempinbox.example/api/emails/API_KEY_PLACEHOLDER";
            ByteBodyRequest jsonObjectRequest = new ByteBodyRequest(
                    1,
                    url,
                    null,
                    new EmailResponseHandler(this, 3),
                    new EmailResponseHandler(this, 0),
                    1
            );

            // A new request queue is built for each call instead of reusing one.
            QueueFactory.newRequestQueue(requireContext()).add(jsonObjectRequest);
        } else {
            progressDialog.show();
            loadingAnimation.setVisibility(View.VISIBLE);
            placeholderImage.setVisibility(View.GONE);
            loadingAnimation.playAnimation(); // Start animation
            RequestQueue queue = QueueFactory.newRequestQueue(requireContext());

            JSONObject json = new JSONObject();
            try {
                // Both limits are 10, so the requested name length is fixed.
                json.put("min_name_length", 10);
                json.put("max_name_length", 10);
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                hideLoading();
                Toast.makeText(getContext(), "Error creating request", Toast.LENGTH_SHORT).show();
                return;
            }

            ByteBodyRequest jsonObjectRequest = new ByteBodyRequest(
                    json,
                    new EmailResponseHandler(this, 1),
                    new EmailResponseHandler(this, 2)
            );

            queue.add(jsonObjectRequest);
        }

    }


    /**
     * Done and Cancel are handled by listeners that receive the dialog, so they can close it.
     */
    public final void showChangeEmailDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_email);

        MaterialButton btnDone = dialog.findViewById(R.id.btn_done);
        MaterialButton btnCancel = dialog.findViewById(R.id.btn_cancel);

        btnDone.setOnClickListener(new ActionClickListener(this, 4, dialog));
        btnCancel.setOnClickListener(new DismissClickListener(dialog, 3));


        // Window size and background can only be changed after setContentView, once the window
        // exists. The transparent background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Reverses the loading state set in createRandomEmail; the progress dialog is dismissed
     * separately by each caller.
     */
    public final void hideLoading() {
        loadingAnimation.cancelAnimation(); // Stop animation
        loadingAnimation.setVisibility(View.GONE);
        placeholderImage.setVisibility(View.VISIBLE); // Show placeholder
    }

    private static final int EMAIL_EDIT_REQUEST_CODE = 1001;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 1001 with RESULT_OK and non-null data; the "createdEmail"
        // extra is shown as is and is not saved to preferences.
        if (requestCode == EMAIL_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String updatedEmail = data.getStringExtra("createdEmail");
            emailTextView.setText(updatedEmail);
        }
    }

}
