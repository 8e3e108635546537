/*
 * Tests of the single-message screen: loading a message according to its api type,
 * pull-to-refresh, the options dialog's cancel and delete, and the failure toasts. open builds an
 * EmailMessage with only an id and an api type and passes it as the "emailMessage" extra. The two
 * counters ask the server how many messages an address still holds, once per api, so deletes can
 * be checked outside the screen.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvonia.tempmail.activity.DetailsActivity;
import com.zalvonia.tempmail.model.EmailMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One message: loading it by api type, refreshing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Index 0 is an address on the "old" api and index 1 on the "new" one, matching how the tests
     * use them.
     */
    private String[][] accounts;

    @Before
    public void setUp() throws Exception {
        Fixtures.server();
        accounts = Fixtures.accounts();
    }

    private static DetailsActivity open(String id, String apiType) {
        EmailMessage message = new EmailMessage();
        message.setId(id);
        message.setApiType(apiType);
        Intent intent = new Intent().putExtra("emailMessage", message);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private static String text(DetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /**
     * The old api nests the list under data.messages, while the new api answers with a bare array,
     * which is what newMessages counts.
     */
    private static int oldMessages(String email) throws Exception {
        JSONObject answer = new JSONObject(Fixtures.call("GET", "https://inbox-api.example/api/messages/KEY/" + email, null));
        return answer.getJSONObject("data").getJSONArray("messages").length();
    }

    private static int newMessages(String email) throws Exception {
        return new JSONArray(Fixtures.call("GET", "https://api.internal.temp-mail.io/api/v3/email/" + email + "/messages", null)).length();
    }

    @Test
    public void anOldApiMessageShowsRefreshesAndIsDeleted() throws Exception {
        // Delivers one message with an HTML body and keeps its id. The screen shows the subject,
        // name and address split from the sender, the avatar "a", and the body with the tags
        // stripped.
        String id = Fixtures.deliver(accounts[0][0], "Alice Sender <alice@example.org>", "Invoice 42", null, "<p>Pay <b>now</b></p>");
        DetailsActivity details = open(id, "old");
        Fixtures.waitFor(() -> text(details, R.id.subjectView).equals("Invoice 42"));
        assertEquals("a", text(details, R.id.avatarText));
        assertEquals("Alice Sender", text(details, R.id.senderName));
        assertEquals("alice@example.org", text(details, R.id.senderEmail));
        assertEquals("Pay now", text(details, R.id.bodyText).trim());
        assertFalse(text(details, R.id.dateText).isEmpty());

        ((TextView) details.findViewById(R.id.subjectView)).setText("");
        // A downward drag at x 50 from y 10 to y 400, with all events sharing one down time, which
        // the refresh layout takes as a pull. The test expects the subject to be reloaded.
        long now = SystemClock.uptimeMillis();
        View swipe = details.findViewById(R.id.swipeRefreshDetails);
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        Fixtures.waitFor(() -> text(details, R.id.subjectView).equals("Invoice 42"));

        // Cancel only closes the dialog; the server still holds the message.
        details.findViewById(R.id.btnOptions).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.opt_cancel).performClick();
        assertFalse(options.isShowing());
        assertEquals(1, oldMessages(accounts[0][0]));

        // Delete finishes the screen with a toast, and the server count drops to 0.
        details.findViewById(R.id.btnOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.opt_delete).performClick();
        Fixtures.waitFor(details::isFinishing);
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, oldMessages(accounts[0][0]));
    }

    @Test
    public void aNewApiMessageIsPickedFromTheListByIdAndDeletedWithTheToken() throws Exception {
        // Two messages go to the same address, so showing "Lunch?" proves the message is picked
        // from the list by its id and not by its position.
        Fixtures.deliver(accounts[1][0], "Other <o@example.org>", "Not this", "no", null);
        String id = Fixtures.deliver(accounts[1][0], "Bob Stone <bob@example.org>", "Lunch?", "Meet at noon", "<p>Meet at noon</p>");
        DetailsActivity details = open(id, "new");
        Fixtures.waitFor(() -> text(details, R.id.subjectView).equals("Lunch?"));
        assertEquals("B", text(details, R.id.avatarText));
        assertEquals("Bob Stone", text(details, R.id.senderName));
        assertEquals("bob@example.org", text(details, R.id.senderEmail));

        // The new-api delete shows its own toast and finishes, and the other message stays on the
        // server.
        details.findViewById(R.id.btnOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.opt_delete).performClick();
        Fixtures.waitFor(() -> "Email deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        assertEquals(1, newMessages(accounts[1][0]));
    }

    @Test
    public void missingMessagesAndAMissingTokenAreReported() throws Exception {
        // An unknown id gives a different toast on each api; on the new api the details layout is
        // also hidden.
        DetailsActivity old = open("nope", "old");
        Fixtures.waitFor(() -> "Failed to load message".equals(ShadowToast.getTextOfLatestToast()));

        DetailsActivity fresh = open("nope", "new");
        Fixtures.waitFor(() -> "Email message not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, fresh.findViewById(R.id.detailsLayout).getVisibility());

        // commit writes synchronously, so the blank token is already stored when delete is tapped.
        // The delete is refused with a toast and the screen stays open.
        Fixtures.prefs().edit().putString("NEW_API_TOKEN", "").commit();
        fresh.findViewById(R.id.btnOptions).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.opt_delete).performClick();
        assertEquals("API token is missing. Please generate an email first.", ShadowToast.getTextOfLatestToast());
        assertFalse(fresh.isFinishing());

        // The back button finishes the screen.
        old.findViewById(R.id.btnBack).performClick();
        assertTrue(old.isFinishing());
    }
}
