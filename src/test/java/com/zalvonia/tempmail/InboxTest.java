/*
 * Tests the history page, the third pager child, with two addresses made on the local API and
 * saved before launch: the current old-API one and a new-API one. Mail is delivered to either
 * address through the server's deliver endpoint. open launches the home screen and waits for the
 * expected row count, and the helpers read subjects from the row views. Refresh, reload, chips,
 * search, stars and opening a row are driven by clicks and touch events, and results are checked
 * in the rows and in the preferences.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.zalvonia.tempmail.activity.CustomEmailActivity;
import com.zalvonia.tempmail.activity.DetailsActivity;
import com.zalvonia.tempmail.model.EmailMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The history page: inbox, filters, search, stars, opening a message. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    /**
     * Index 0 holds the old-API {email, token}, saved as current; index 1 holds the new-API pair.
     */
    private String[][] accounts;
    private HomeActivity home;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Fixtures.server();
        accounts = Fixtures.accounts();
    }

    /**
     * Waits only on the row count, so with zero rows it can return before any load finishes; the
     * empty-mail test therefore also waits for the empty view.
     */
    private void open(int expectedRows) throws Exception {
        home = Fixtures.home(new Intent());
        page = home.viewPager.getChildAt(2);
        list = page.findViewById(R.id.emailRecyclerView);
        Fixtures.waitFor(() -> list.getChildCount() == expectedRows);
    }

    /**
     * Reads subjectText from each attached row in child order, which for these short lists is
     * display order.
     */
    private List<String> subjects() {
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            subjects.add(((TextView) list.getChildAt(i).findViewById(R.id.subjectText)).getText().toString());
        }
        return subjects;
    }

    private View row(String subject) {
        return list.getChildAt(subjects().indexOf(subject));
    }

    /**
     * Synthetic press, move and release at x 50, dragging from y 10 to 400 over 100 ms as a
     * pull-to-refresh gesture.
     */
    private void swipeDown(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /**
     * Two messages go to the old address and one to the new. The second is posted raw because
     * deliver takes no attachment list; it has HTML and no plain text. Delivery order is Invoice
     * 42, Weekly deals, Lunch?, which the newest-first list reverses.
     */
    private void deliverThree() throws Exception {
        Fixtures.deliver(accounts[0][0], "Alice Sender <alice@example.org>", "Invoice 42", "Please pay the invoice", null);
        Fixtures.post("https://api.internal.temp-mail.io/stand-in/deliver", "{\"to\":\"" + accounts[0][0] + "\",\"from\":"
                + "\"news@shop.example\",\"subject\":\"Weekly deals\",\"html\":\"<p>Big <b>sale</b></p>\",\"attachments\":[\"deals.pdf\"]}");
        Fixtures.deliver(accounts[1][0], "Bob Stone <bob@example.org>", "Lunch?", "Meet at noon", null);
    }

    @Test
    public void bothSourcesListNewestFirstAndRefreshesPickUpNewMail() throws Exception {
        deliverThree();
        open(3);
        assertEquals(List.of("Lunch?", "Weekly deals", "Invoice 42"), subjects());
        View lunch = row("Lunch?");
        assertEquals("Bob Stone", ((TextView) lunch.findViewById(R.id.senderText)).getText().toString());
        assertEquals("Meet at noon", ((TextView) lunch.findViewById(R.id.previewText)).getText().toString());
        assertEquals("Now", ((TextView) lunch.findViewById(R.id.timeText)).getText().toString());
        assertEquals(View.VISIBLE, lunch.findViewById(R.id.unreadDot).getVisibility());
        assertEquals("Big sale", ((TextView) row("Weekly deals").findViewById(R.id.previewText)).getText().toString());
        assertEquals("News", ((TextView) row("Weekly deals").findViewById(R.id.senderText)).getText().toString());
        assertEquals(View.VISIBLE, row("Weekly deals").findViewById(R.id.attachmentIcon).getVisibility());
        assertEquals(View.GONE, lunch.findViewById(R.id.attachmentIcon).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.emptyViewLayout).getVisibility());

        Fixtures.deliver(accounts[1][0], "Carol <carol@example.org>", "Second", "hi", null);
        swipeDown(page.findViewById(R.id.swipeRefreshEmails));
        Fixtures.waitFor(() -> list.getChildCount() == 4);
        assertEquals("Second", subjects().get(0));

        Fixtures.deliver(accounts[0][0], "dave@example.org", "Third", "yo", null);
        page.findViewById(R.id.btnChangemail).performClick();
        Fixtures.waitFor(() -> list.getChildCount() == 5);

        page.findViewById(R.id.btnAddRandom).performClick();
        assertEquals(CustomEmailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * After the empty view shows, the saved new-API address is replaced with one never created on
     * the server, so that source fails on reload. The old source's single message must still be
     * listed.
     */
    @Test
    public void noMailShowsTheEmptyViewAndAFailingSourceStillLetsTheOtherShow() throws Exception {
        open(0);
        Fixtures.waitFor(() -> page.findViewById(R.id.emptyViewLayout).getVisibility() == View.VISIBLE);

        Fixtures.deliver(accounts[0][0], "alice@example.org", "Still here", "text", null);
        Fixtures.prefs().edit().putString("NEW_API_EMAIL", "gone@inboxnow.example").commit();
        page.findViewById(R.id.btnChangemail).performClick();
        Fixtures.waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.emptyViewLayout).getVisibility());
    }

    /**
     * The selected chip turns brandPrimary and the others show surfaceLight. Clicking Lunch? marks
     * it read, so the unread filter keeps the other two. Search ignores case and matches sender
     * ("ALICE"), HTML preview ("sale") or text preview ("noon"); whitespace alone shows all three.
     */
    @Test
    public void chipsFilterAndRecolourAndSearchMatchesSenderSubjectOrPreview() throws Exception {
        deliverThree();
        open(3);
        Chip all = page.findViewById(R.id.chip_all);
        Chip unread = page.findViewById(R.id.chip_unread);
        Chip starred = page.findViewById(R.id.chip_starred);
        int brand = home.getColor(R.color.brandPrimary);

        row("Invoice 42").findViewById(R.id.starIcon).performClick();
        starred.performClick();
        assertEquals(List.of("Invoice 42"), subjects());
        assertEquals(brand, ((GradientDrawable) starred.getBackground()).getColor().getDefaultColor());
        assertEquals(home.getColor(R.color.surfaceLight), ((GradientDrawable) all.getBackground()).getColor().getDefaultColor());

        all.performClick();
        row("Lunch?").performClick();
        unread.performClick();
        assertEquals(List.of("Weekly deals", "Invoice 42"), subjects());
        assertEquals(brand, ((GradientDrawable) unread.getBackground()).getColor().getDefaultColor());

        all.performClick();
        EditText search = page.findViewById(R.id.searchInput);
        search.setText("ALICE");
        assertEquals(List.of("Invoice 42"), subjects());
        search.setText("sale");
        assertEquals(List.of("Weekly deals"), subjects());
        search.setText("noon");
        assertEquals(List.of("Lunch?"), subjects());
        search.setText("  ");
        assertEquals(3, list.getChildCount());
    }

    /**
     * A star saves a preference key starting with "starred_" and must survive a reload; unstarring
     * under the starred filter removes the row at once.
     */
    @Test
    public void aStarIsSavedAndKeptAfterReload() throws Exception {
        deliverThree();
        open(3);
        List<String> ids = new ArrayList<>();
        row("Lunch?").findViewById(R.id.starIcon).performClick();
        assertTrue(Fixtures.prefs().getAll().keySet().stream().anyMatch(key -> key.startsWith("starred_")));
        page.findViewById(R.id.btnChangemail).performClick();
        Fixtures.waitFor(() -> list.getChildCount() == 3);
        ((View) page.findViewById(R.id.chip_starred)).performClick();
        assertEquals(List.of("Lunch?"), subjects());

        row("Lunch?").findViewById(R.id.starIcon).performClick();
        assertEquals(0, list.getChildCount());
    }

    /**
     * Weekly deals went to the old address, so the parcelled message reports "old". Opening it
     * also hides the dot and saves a preference whose key and value are both the message id.
     */
    @Test
    public void openingAMessageMarksItReadThenOpensItsDetails() throws Exception {
        deliverThree();
        open(3);
        row("Weekly deals").performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        EmailMessage message = details.getParcelableExtra("emailMessage");
        assertEquals("Weekly deals", message.getSubject());
        assertEquals("old", message.getApiType());
        assertEquals(View.GONE, row("Weekly deals").findViewById(R.id.unreadDot).getVisibility());
        assertEquals(message.getId(), Fixtures.prefs().getString(message.getId(), ""));
    }
}
