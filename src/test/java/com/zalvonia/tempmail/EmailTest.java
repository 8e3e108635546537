/*
 * Exercises the home screen's address page under Robolectric against the local test API, which
 * Fixtures.server resets before every test. Each test launches HomeActivity through Fixtures.home,
 * which waits until an address is shown, then takes the EmailFragment from the fragment manager.
 * It checks what the page saved in the app preferences, the credentials database, the clipboard
 * and the views. Handlers, dialogs and clicks are driven by hand, and Fixtures.waitFor runs the
 * main looper until asynchronous work lands.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.widget.CredentialsDbHelper;

import broadcast.LocalBroadcaster;

import com.android.volley.VolleyError;
import com.zalvonia.tempmail.activity.AdsFreeActivity;
import com.zalvonia.tempmail.ui.email.EmailFragment;
import com.zalvonia.tempmail.ui.email.EmailResponseHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The current address on the home page. */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Count of "numberChanged" broadcasts this test has seen; JUnit builds a fresh instance per
     * test, so it starts at zero each time.
     */
    private int changes;

    /**
     * The receiver is registered before any activity launches, so broadcasts sent while the launch
     * address is being created are counted too.
     */
    @Before
    public void setUp() throws Exception {
        Fixtures.server();
        LocalBroadcaster.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes++;
            }
        }, new IntentFilter("numberChanged"));
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The first pass checks the address made at launch, and later passes ask for a new one and
     * wait until the saved EMAIL changes. The loop ends once both "old" and "new" have been seen,
     * or after 40 attempts. If launch gives "old", it keeps creating until a "new" address
     * appears, and the set check at the end fails if one never does.
     */
    @Test
    public void withoutAnAddressOneIsCreatedOnEitherApiSavedShownAndCopied() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        EmailFragment fragment = Fixtures.fragment(home, EmailFragment.class);
        Set<String> apis = new HashSet<>();
        for (int attempt = 0; attempt < 40 && apis.size() < 2; attempt++) {
            if (attempt > 0) {
                String before = Fixtures.prefs().getString("EMAIL", "");
                fragment.createRandomEmail();
                Fixtures.waitFor(() -> !Fixtures.prefs().getString("EMAIL", "").equals(before));
            }
            String api = Fixtures.prefs().getString("CURRENT_API", "");
            String email = Fixtures.prefs().getString("EMAIL", "");
            String token = Fixtures.prefs().getString("TOKEN", "");
            apis.add(api);
            // Any value other than "new" is checked against the OLD_API_ keys, so the mirrored
            // email and token must match whichever API made the current address.
            String prefix = api.equals("new") ? "NEW_API_" : "OLD_API_";
            assertEquals(email, Fixtures.prefs().getString(prefix + "EMAIL", ""));
            assertEquals(token, Fixtures.prefs().getString(prefix + "TOKEN", ""));
            assertEquals(email, fragment.emailTextView.getText().toString());
            assertEquals(email, clipboard());
            assertEquals(View.GONE, fragment.loadingAnimation.getVisibility());
            // Exactly one credentials row must match email, token and API type, so a duplicate row
            // or a wrong type fails here.
            try (Cursor row = new CredentialsDbHelper(app).getReadableDatabase().query("user_credentials", null,
                    "email = ? AND token = ? AND api_type = ?", new String[] {email, token, api}, null, null, null)) {
                assertEquals(1, row.getCount());
            }
        }
        assertEquals(Set.of("old", "new"), apis);
        // The loop ran at least twice, so at least two numberChanged broadcasts are expected.
        Fixtures.waitFor(() -> changes >= 2);
    }

    @Test
    public void aSavedAddressIsShownWithoutMakingANewOne() throws Exception {
        // Only the current email and the new-API email are saved, with no token, and launch must
        // display this address rather than replace it.
        Fixtures.prefs().edit().putString("CURRENT_API", "new").putString("NEW_API_EMAIL", "kept@inboxnow.example")
                .putString("EMAIL", "kept@inboxnow.example").commit();
        HomeActivity home = Fixtures.home(new Intent());
        assertEquals("kept@inboxnow.example", ((TextView) home.findViewById(R.id.emailTextView)).getText().toString());
        assertEquals("kept@inboxnow.example", Fixtures.prefs().getString("EMAIL", ""));
    }

    /**
     * Responses are fed straight to the handler without a network call, and the constructor number
     * is varied as shown.
     */
    @Test
    public void falseStatusMissingFieldsAndErrorsToastAndClearTheLoadingState() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        EmailFragment fragment = Fixtures.fragment(home, EmailFragment.class);
        String email = Fixtures.prefs().getString("EMAIL", "");

        // Made visible first, so the check below shows that the failure path hides it.
        fragment.loadingAnimation.setVisibility(View.VISIBLE);
        new EmailResponseHandler(fragment, 3).onResponse(new JSONObject("{\"status\":false}"));
        assertEquals("Error creating email", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.loadingAnimation.getVisibility());
        assertEquals(View.VISIBLE, fragment.placeholderImage.getVisibility());

        // This body has an email but no token, and the next is a flat object with only an email.
        // Both must end in a parsing toast and leave the saved EMAIL from launch untouched.
        new EmailResponseHandler(fragment, 3).onResponse(new JSONObject("{\"status\":true,\"data\":{\"email\":\"x@mailbox.example\"}}"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error parsing response"));
        new EmailResponseHandler(fragment, 1).onResponse(new JSONObject("{\"email\":\"y@inboxnow.example\"}"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error parsing response"));
        assertEquals(email, Fixtures.prefs().getString("EMAIL", ""));

        // Shown first, so its dismissal after an error with no cause can be observed.
        fragment.progressDialog.show();
        new EmailResponseHandler(fragment, 2).onErrorResponse(new VolleyError((Throwable) null));
        assertEquals("Failed to fetch email. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.progressDialog.isShowing());
    }

    @Test
    public void tapCopiesTheStoredAddressAndLongPressTheShownOne() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        EmailFragment fragment = Fixtures.fragment(home, EmailFragment.class);
        View copy = home.findViewById(R.id.copyEmailButton);

        copy.performClick();
        assertEquals(Fixtures.prefs().getString("EMAIL", ""), clipboard());
        assertEquals("Email copied to clipboard", ShadowToast.getTextOfLatestToast());

        // The shown text differs from the stored address, so the long-press result can only come
        // from the view, and the tap result only from preferences.
        fragment.emailTextView.setText("shown@mailbox.example");
        copy.performLongClick();
        assertEquals("shown@mailbox.example", clipboard());
    }

    /**
     * Cancel must close the dialog and keep the address. The interstitial reference is taken
     * before Done because afterwards the fragment must hold a different object, and the new saved
     * address must be the one displayed.
     */
    @Test
    public void changeDialogDoneShowsTheInterstitialThenMakesANewAddressAndCancelCloses() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        EmailFragment fragment = Fixtures.fragment(home, EmailFragment.class);
        String first = Fixtures.prefs().getString("EMAIL", "");

        home.findViewById(R.id.changeEmailButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(first, Fixtures.prefs().getString("EMAIL", ""));

        Object interstitial = fragment.interstitialAd;
        assertNotNull(interstitial);
        home.findViewById(R.id.changeEmailButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_done).performClick();
        assertFalse(dialog.isShowing());
        Fixtures.waitFor(() -> !Fixtures.prefs().getString("EMAIL", "").equals(first));
        assertNotEquals(interstitial, fragment.interstitialAd);
        assertEquals(Fixtures.prefs().getString("EMAIL", ""), fragment.emailTextView.getText().toString());
    }

    @Test
    public void subscribeNowOpensTheAdFreeScreen() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        home.findViewById(R.id.subscribeNowButton).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdsFreeActivity.class.getName(), next.getComponent().getClassName());
    }
}
