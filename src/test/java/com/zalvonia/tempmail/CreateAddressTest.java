/*
 * Tests of the create-address screen. The screen is built before each test and the test waits
 * until two domain chips are shown. Helpers read the chip labels in order, find a snackbar's text
 * by searching the view tree, wait for a given snackbar and count stored credentials by address
 * and api type. The tests cover the custom, random and domains tabs, validation of the name as it
 * is typed and on create, and how ApiResponseHandler instances of several kinds report failures
 * without leaving the screen stuck in its creating state.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.free.billing.ApiResponseHandler;

import app.widget.CredentialsDbHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.zalvonia.tempmail.activity.CustomEmailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Making an address on the create screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateAddressTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private CustomEmailActivity screen;

    @Before
    public void setUp() throws Exception {
        Fixtures.server();
        screen = Robolectric.buildActivity(CustomEmailActivity.class).setup().get();
        // Two chips is the first tab's domain count, which the first test also asserts by label.
        Fixtures.waitFor(() -> screen.domainList.getChildCount() == 2);
    }

    private List<String> chips() {
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < screen.domainList.getChildCount(); i++) {
            chips.add(((TextView) screen.domainList.getChildAt(i).findViewById(R.id.domainText)).getText().toString());
        }
        return chips;
    }

    /**
     * Searches the tree depth first for the text view with the Material snackbar_text id and
     * returns the first one found, or null when no snackbar is shown.
     */
    private static String snackbar(View view) {
        if (view instanceof TextView && view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = snackbar(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Compares against the resolved string resource and keeps polling the decor view, so a
     * snackbar that appears later still matches.
     */
    private void expectSnackbar(int message) throws InterruptedException {
        String wanted = screen.getString(message);
        Fixtures.waitFor(() -> wanted.equals(snackbar(screen.getWindow().getDecorView())));
    }

    /**
     * Counts rows matching both the address and the api type, so an address stored under the wrong
     * api counts as 0.
     */
    private static int rows(String email, String api) {
        try (Cursor cursor = new CredentialsDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("user_credentials", null, "email = ? AND api_type = ?", new String[] {email, api}, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void customTabListsTheNewDomainsAndANamedAddressIsMadeThereAfterTheRewardedAd() throws Exception {
        // The custom tab lists the two domains in order and preselects the first in emailListView;
        // tapping chip 1 switches the selection to the second.
        assertEquals(List.of("@inboxnow.example", "@tempbox-mail.example"), chips());
        assertEquals("@inboxnow.example", screen.emailListView.getText().toString());
        screen.domainList.getChildAt(1).performClick();
        assertEquals("@tempbox-mail.example", screen.emailListView.getText().toString());

        // A valid name enables the create control. The rewarded ad is already loaded before create
        // is pressed, and the screen finishes after storing the address under api "new" in the
        // preferences and in one database row.
        screen.emailInput.setText("alice.w");
        assertTrue(screen.createMainLayout.isEnabled());
        assertTrue(screen.rewardedAd != null);
        screen.createMainLayout.performClick();
        Fixtures.waitFor(screen::isFinishing);
        assertEquals("alice.w@tempbox-mail.example", Fixtures.prefs().getString("EMAIL", ""));
        assertEquals("new", Fixtures.prefs().getString("CURRENT_API", ""));
        assertEquals("alice.w@tempbox-mail.example", Fixtures.prefs().getString("NEW_API_EMAIL", ""));
        assertEquals(1, rows("alice.w@tempbox-mail.example", "new"));
    }

    @Test
    public void randomTabListsTheOldDomainsPremiumFirstAndACustomAddressIsMadeAfterARandomOne() throws Exception {
        // The random tab loads three chips, with the premium domain first and marked by a crown,
        // so index 1 selects the first plain domain.
        screen.randomTab.performClick();
        Fixtures.waitFor(() -> chips().size() == 3);
        assertEquals(List.of("@vipinbox.example 👑", "@mailbox.example", "@quickmail.example"), chips());
        screen.domainList.getChildAt(1).performClick();

        screen.emailInput.setText("bob_1");
        screen.createMainLayout.performClick();
        Fixtures.waitFor(screen::isFinishing);
        assertEquals("bob_1@mailbox.example", Fixtures.prefs().getString("EMAIL", ""));
        assertEquals("old", Fixtures.prefs().getString("CURRENT_API", ""));
        assertEquals(1, rows("bob_1@mailbox.example", "old"));
        // Two "old" rows: per the test name, a random address is made before the custom one, and
        // both are stored. The custom address is also copied to the clipboard.
        assertEquals(2, new CredentialsDbHelper(app).getReadableDatabase().query("user_credentials", null, "api_type = ?", new String[] {"old"}, null, null, null).getCount());
        assertEquals("bob_1@mailbox.example",
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theNameIsCheckedAsTypedAndOnCreate() throws Exception {
        // The name is checked on every text change: "ab" sets the invalid_name error and disables
        // create, while a valid name clears the error and enables it again.
        screen.emailInput.setText("ab");
        assertEquals(screen.getString(R.string.invalid_name), screen.emailInput.getError().toString());
        assertFalse(screen.createMainLayout.isEnabled());
        screen.emailInput.setText("john.doe");
        assertNull(screen.emailInput.getError());
        assertTrue(screen.createMainLayout.isEnabled());

        // validateInput reports an empty name and a null domain with different snackbars and
        // returns false for both.
        assertFalse(screen.validateInput("", "@inboxnow.example"));
        expectSnackbar(R.string.income_cant_be_empty);
        assertFalse(screen.validateInput("john", null));
        expectSnackbar(R.string.must_select_domain);
        // A name containing a space fails the local-part check in createNamedEmail, and isCreating
        // is left false, so the user can try again.
        screen.emailInput.setText("a b");
        screen.createNamedEmail();
        expectSnackbar(R.string.local_part_regex_error);
        assertFalse(screen.isCreating);
    }

    @Test
    public void domainsTabAsksBeforeMakingARandomAddress() throws Exception {
        // The domains tab first asks for confirmation; the negative button closes the dialog and
        // the screen keeps running.
        screen.domainsTab.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm Email Creation", confirm.mAlert.title.getText().toString());
        confirm.mAlert.mButtonNegative.performClick();
        assertFalse(confirm.isShowing());
        assertFalse(screen.isFinishing());

        // After confirming, EMAIL must equal the api-specific key selected by CURRENT_API, and one
        // row must exist under that api.
        screen.domainsTab.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).mAlert.mButtonPositive.performClick();
        Fixtures.waitFor(screen::isFinishing);
        String email = Fixtures.prefs().getString("EMAIL", "");
        assertEquals(email, Fixtures.prefs().getString(
                Fixtures.prefs().getString("CURRENT_API", "").equals("new") ? "NEW_API_EMAIL" : "OLD_API_EMAIL", ""));
        assertEquals(1, rows(email, Fixtures.prefs().getString("CURRENT_API", "")));
    }

    @Test
    public void falseStatusesBadAnswersAndNetworkErrorsShowTheirSnackbarAndKeepTheScreenUsable() throws Exception {
        // isCreating is set first so the test can see the handler reset it after the failure.
        screen.isCreating = true;
        new ApiResponseHandler(screen, 5).onResponse(new JSONObject("{\"status\":false}"));
        expectSnackbar(R.string.email_create_error);
        assertFalse(screen.isCreating);
        assertTrue(screen.createMainLayout.isEnabled());
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        // An answer with an address but no status still counts as a failed create, and the screen
        // does not finish.
        new ApiResponseHandler(screen, 2).onResponse(new JSONObject("{\"email\":\"x@inboxnow.example\"}"));
        expectSnackbar(R.string.email_create_error);
        assertFalse(screen.isFinishing());

        // An empty domains answer shows the load error, and the two domains already loaded are
        // kept.
        new ApiResponseHandler(screen, 13).onResponse(new JSONObject("{}"));
        expectSnackbar(R.string.domain_load_error);
        assertEquals(2, screen.domains.size());

        // A timeout and a 500 server error show different snackbars.
        new ApiResponseHandler(screen, 10).onErrorResponse(new TimeoutError(null));
        expectSnackbar(R.string.network_timeout_error);
        new ApiResponseHandler(screen, 12).onErrorResponse(new ServerError(new NetworkResponse(500, new byte[0], Collections.emptyMap())));
        expectSnackbar(R.string.error_common);
        // With no active network, the same timeout shows the internet-problem message instead, so
        // connectivity takes precedence over the error type.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new ApiResponseHandler(screen, 8).onErrorResponse(new TimeoutError(null));
        expectSnackbar(R.string.error_internet_problem);
        assertFalse(screen.isCreating);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }
}
