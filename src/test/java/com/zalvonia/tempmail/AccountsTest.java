/*
 * Robolectric tests of the home screen's account page, which lists the saved addresses, switches
 * between them, adds one and deletes one. Before each test, setUp saves two credentials, the first
 * under api type "old" and the second under "new". open then builds the home screen and waits
 * until the list shows the expected rows and the page's domains have loaded. The other helpers
 * find a row by its address, read its checkbox, count database rows and drive the delete dialog.
 * Later steps depend on earlier ones, so each test runs its steps in sequence.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.CredentialsDbHelper;

import com.zalvonia.tempmail.activity.CustomEmailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import switcher.SwitchEmailFragment;

/** The switch-email page: saved accounts listed, switched, added and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Each entry is used as {email, token}: index 0 is stored as the "old" account and index 1 as
     * the "new" one.
     */
    private String[][] accounts;
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Fixtures.server();
        accounts = Fixtures.accounts();
        CredentialsDbHelper database = new CredentialsDbHelper(RuntimeEnvironment.getApplication());
        // The third argument becomes the api type, which the switch test reads back as CURRENT_API
        // and which decides which messages endpoint a delete is checked against.
        database.saveCredentials(accounts[0][0], accounts[0][1], "old");
        database.saveCredentials(accounts[1][0], accounts[1][1], "new");
    }

    /**
     * The page at pager index 1 holds the account list. rows is the count to wait for, so a test
     * starts only once the list and the switcher's domains have both loaded.
     */
    private void open(int rows) throws Exception {
        home = Fixtures.home(new Intent());
        list = home.viewPager.getChildAt(1).findViewById(R.id.accountRecyclerView);
        Fixtures.waitFor(() -> list.getChildCount() == rows);
        SwitchEmailFragment page = Fixtures.fragment(home, SwitchEmailFragment.class);
        Fixtures.waitFor(() -> !page.adapter.domains.isEmpty());
    }

    /**
     * Rows are matched by their exact emailText. When no row matches, it throws AssertionError
     * naming the address, so the test fails on that address rather than on a null view.
     */
    private View row(String email) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.emailText)).getText().toString().equals(email)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + email);
    }

    private boolean checked(String email) {
        return ((CheckBox) row(email).findViewById(R.id.accountCheckbox)).isChecked();
    }

    /**
     * Reads user_credentials directly, bypassing the list, so a test can check storage separately
     * from the UI. The cursor is closed by try-with-resources, and a count of 0 means the row is
     * gone.
     */
    private static int rows(String email) {
        try (Cursor cursor = new CredentialsDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("user_credentials", null, "email = ?", new String[] {email}, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Taps the row's delete icon and then presses one button on the most recent AlertDialog:
     * NEGATIVE cancels and POSITIVE confirms. It does not wait, so callers wait for the list to
     * change.
     */
    private void delete(String email, int button) {
        row(email).findViewById(R.id.deleteIcon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
    }

    @Test
    public void accountsAreListedTheCurrentCheckedAndATapSwitchesToAnother() throws Exception {
        open(2);
        // The first saved account starts as the current one, so only its checkbox is ticked.
        assertTrue(checked(accounts[0][0]));
        assertFalse(checked(accounts[1][0]));

        // Tapping the other row's checkbox switches the account at once. All four preferences now
        // hold the second account, and CURRENT_API is "new" because that is how it was saved.
        row(accounts[1][0]).findViewById(R.id.accountCheckbox).performClick();
        assertEquals(accounts[1][0], Fixtures.prefs().getString("EMAIL", ""));
        assertEquals(accounts[1][1], Fixtures.prefs().getString("TOKEN", ""));
        assertEquals("new", Fixtures.prefs().getString("CURRENT_API", ""));
        assertEquals(accounts[1][0], Fixtures.prefs().getString("NEW_API_EMAIL", ""));
        assertTrue(checked(accounts[1][0]));
        assertFalse(checked(accounts[0][0]));
        TextView address = home.findViewById(R.id.emailTextView);
        // The header address updates after the tap rather than during it, so this step polls for
        // it.
        Fixtures.waitFor(() -> address.getText().toString().equals(accounts[1][0]));

        home.viewPager.getChildAt(1).findViewById(R.id.btnAddEmail).performClick();
        assertEquals(CustomEmailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Saving a third account directly does not change the list by itself; the list grows to
        // three only after the "numberChanged" broadcast, which is posted to the view's queue.
        new CredentialsDbHelper(home).saveCredentials("third@mailbox.example", "t3", "old");
        address.post(() -> broadcast.LocalBroadcaster.getInstance(home).sendBroadcast(new Intent("numberChanged")));
        Fixtures.waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void deleteGoesToTheApiOfTheAddressAndRemovesTheRow() throws Exception {
        open(2);
        // Cancelling leaves both rows in place straight away.
        delete(accounts[1][0], DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getChildCount());

        // A confirmed delete removes the row later, so this waits. The stored row is then gone,
        // and the messages endpoint for that address now answers "not found".
        delete(accounts[1][0], DialogInterface.BUTTON_POSITIVE);
        Fixtures.waitFor(() -> list.getChildCount() == 1);
        assertEquals(0, rows(accounts[1][0]));
        assertTrue(Fixtures.call("GET", "https://api.internal.temp-mail.io/api/v3/email/" + accounts[1][0] + "/messages", null)
                .contains("not found"));

        // Deleting the account saved as "old" shows the success toast and leaves the inbox lookup
        // answering "email not exist".
        delete(accounts[0][0], DialogInterface.BUTTON_POSITIVE);
        Fixtures.waitFor(() -> list.getChildCount() == 0);
        assertEquals("Email deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(Fixtures.call("GET", "https://inbox-api.example/api/messages/KEY/" + accounts[0][0], null)
                .contains("email not exist"));
    }

    @Test
    public void anAddressTheServerNoLongerHasIsStillRemovedButAServerErrorKeepsIt() throws Exception {
        // Sets up four rows: an address the test name says the server no longer has, one with a
        // slash in its local part, and accounts[1] with its token overwritten by "wrong".
        CredentialsDbHelper database = new CredentialsDbHelper(RuntimeEnvironment.getApplication());
        database.saveCredentials("gone@mailbox.example", "t1", "old");
        database.saveCredentials("a/b@mailbox.example", "t2", "old");
        database.getWritableDatabase().execSQL("UPDATE user_credentials SET token = ? WHERE email = ?", new Object[] {"wrong", accounts[1][0]});
        open(4);

        // The unknown address is still removed from both the list and the database.
        delete("gone@mailbox.example", DialogInterface.BUTTON_POSITIVE);
        Fixtures.waitFor(() -> list.getChildCount() == 3);
        assertEquals(0, rows("gone@mailbox.example"));

        // The slash address gets a server error 404 toast and stays stored.
        delete("a/b@mailbox.example", DialogInterface.BUTTON_POSITIVE);
        Fixtures.waitFor(() -> "Failed to delete email: server error 404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("a/b@mailbox.example"));

        // The wrong token leads to a 401 toast; that row is kept and the list stays at three.
        delete(accounts[1][0], DialogInterface.BUTTON_POSITIVE);
        Fixtures.waitFor(() -> "Failed to delete email: 401".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(accounts[1][0]));
        assertEquals(3, list.getChildCount());
    }
}
