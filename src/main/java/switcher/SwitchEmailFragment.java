/*
 * Shows the rows of the user_credentials table through an AccountAdapter and keeps the adapter's
 * cursor current. onCreateView builds the list and registers a receiver for numberChanged and
 * emailDeleted, so either broadcast reloads it. Unless the user is ad-free, it also starts an
 * interstitial load whose result goes to an AdLoadCallback of kind 1. onResume shows a held ad or
 * else reloads directly. onDestroy unregisters the receiver and closes the cursor.
 */
package switcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.free.billing.ViewClickListener;

import app.inbox.AdLoadCallback;
import app.widget.CredentialsDbHelper;

import broadcast.LocalBroadcaster;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zalvonia.tempmail.R;

import settings.PreferencesManager;

import ui.mail.AccountAdapter;

/**
 * Lists the saved accounts, the current one checked. The list reloads when an address is created,
 * switched or deleted; on resume a loaded interstitial shows first, and the list reloads once it
 * closes.
 */
public class SwitchEmailFragment extends Fragment {
    public AccountAdapter adapter;
    public CredentialsDbHelper database;
    public PreferencesManager prefs;
    public InterstitialAd interstitialAd;

    /**
     * LocalBroadcaster delivers on the main looper, so this can replace the cursor and notify the
     * adapter without changing threads.
     */
    public final BroadcastReceiver accountsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadEmails();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_email, container, false);
        prefs = new PreferencesManager(requireContext(), 5);
        database = new CredentialsDbHelper(requireContext());
        adapter = new AccountAdapter(requireActivity(), database);
        RecyclerView recyclerView = view.findViewById(R.id.accountRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btnAddEmail).setOnClickListener(new ViewClickListener(2, this));

        IntentFilter filter = new IntentFilter("numberChanged");
        filter.addAction("emailDeleted");
        // Pairs with the unregister in onDestroy. Both calls go through the application-level
        // broadcaster, so they reach the same instance while the application context stays the
        // same.
        LocalBroadcaster.getInstance(requireContext()).registerReceiver(accountsReceiver, filter);

        // The list is first loaded on resume (G), which the host's start always reaches.
        loadInterstitialAd();
        return view;
    }

    @Override
    public void onResume() {
        mCalled = true;
        if (interstitialAd != null) {
            interstitialAd.show(requireActivity());
        } else {
            loadEmails();
        }
    }

    @Override
    public void onDestroy() {
        mCalled = true;
        LocalBroadcaster.getInstance(requireContext()).unregisterReceiver(accountsReceiver);
        // The cursor is still null if the fragment is destroyed before any load has run.
        if (adapter.cursor != null) {
            adapter.cursor.close();
        }
    }

    public void loadEmails() {
        // The old cursor is closed only after the adapter holds the new one and has been notified,
        // so the adapter is never left holding a closed cursor.
        Cursor previous = adapter.cursor;
        // Selects every column and row, with no filter or sort order.
        adapter.cursor = database.getReadableDatabase().query("user_credentials", null, null, null, null, null, null);
        adapter.notifyDataSetChanged();
        if (previous != null) {
            previous.close();
        }
    }

    public void loadInterstitialAd() {
        // Ad-free users never request an interstitial.
        if (prefs.isAdFree()) {
            return;
        }
        // The ad unit id comes from string resources, and the result goes to AdLoadCallback kind 1
        // with this fragment.
        InterstitialAd.load(requireContext(), getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new AdLoadCallback(1, this));
    }
}
