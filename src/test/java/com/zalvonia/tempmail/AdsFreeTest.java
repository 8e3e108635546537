/*
 * Tests of the ad-free purchase screen: the plan chooser an unpaid user sees, the subscribe,
 * restore and link actions, and the membership view after a paid purchase. The tests change the
 * static lists c.PRODUCTS and c.PURCHASES. Each test instance therefore copies the product list
 * when it is created, and tearDown puts that list back and empties the purchases, so no test
 * inherits another's changes.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c;
import com.android.billingclient.api.l_2;
import com.zalvonia.tempmail.activity.AdsFreeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The ad-free screen, with the purchase check in force. */
@RunWith(RobolectricTestRunner.class)
public class AdsFreeTest {
    /**
     * Copied when JUnit constructs the instance for one test, so it is taken before that test
     * modifies c.PRODUCTS.
     */
    private final List<l_2> catalogue = new ArrayList<>(c.PRODUCTS);

    @After
    public void tearDown() {
        // Restores the same list object in place from the copy rather than assigning a new list.
        c.PRODUCTS.clear();
        c.PRODUCTS.addAll(catalogue);
        c.PURCHASES.clear();
    }

    /**
     * Builds the activity through its full setup. The waitFor call's condition is already true, so
     * it returns after its first check; the tests repeat this call after clicks before reading
     * results.
     */
    private static AdsFreeActivity open() throws InterruptedException {
        AdsFreeActivity screen = Robolectric.buildActivity(AdsFreeActivity.class).setup().get();
        Fixtures.waitFor(() -> true);
        return screen;
    }

    private static String text(AdsFreeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidUsersSeeThePlansWithPricesAndChooseOneByCardRadioOrOption() throws Exception {
        AdsFreeActivity screen = open();
        // The membership close button exists only in the member layout, so its absence shows the
        // unpaid layout was used.
        assertNull(screen.findViewById(R.id.membership_close_btn));
        assertEquals("$2.99", text(screen, R.id.monthly_sub_price));
        assertEquals("$19.99", text(screen, R.id.yearly_sub_price));
        assertEquals("$0.99", text(screen, R.id.weekly_sub_price));
        // Monthly starts selected, and the subscribe button's text always carries the selected
        // plan's price.
        assertTrue(((RadioButton) screen.findViewById(R.id.monthly_radio)).isChecked());
        assertEquals("Subscribe for $2.99", text(screen, R.id.subscribe_btn));

        // Tapping a whole card selects its radio button and clears the others. The description,
        // the button price and the white title colour all follow the selection.
        screen.findViewById(R.id.yearly_card).performClick();
        assertTrue(((RadioButton) screen.findViewById(R.id.yearly_radio)).isChecked());
        assertFalse(((RadioButton) screen.findViewById(R.id.monthly_radio)).isChecked());
        assertTrue(text(screen, R.id.sub_description).startsWith("The Yearly Plan costs $19.99 per year"));
        assertEquals("Subscribe for $19.99", text(screen, R.id.subscribe_btn));
        assertEquals(screen.getColor(android.R.color.white), ((TextView) screen.findViewById(R.id.yearly_title)).getCurrentTextColor());

        // A tap on a radio button or on an option row changes the selection just as a card tap
        // does. The monthly description starts with the trial text.
        screen.findViewById(R.id.weekly_radio).performClick();
        assertEquals("Subscribe for $0.99", text(screen, R.id.subscribe_btn));
        screen.findViewById(R.id.monthly_option).performClick();
        assertTrue(text(screen, R.id.sub_description).startsWith("Start with a free 3-day trial"));
    }

    @Test
    public void subscribingEndsUnpaidAndTheLinksAndRestoreAnswer() throws Exception {
        AdsFreeActivity screen = open();
        // No purchase has been added, so subscribing does not set ads_free and the button stays
        // enabled with its price.
        screen.findViewById(R.id.subscribe_btn).performClick();
        Fixtures.waitFor(() -> true);
        assertFalse(Fixtures.prefs().getBoolean("ads_free", false));
        assertEquals("Subscribe for $2.99", text(screen, R.id.subscribe_btn));
        assertTrue(screen.findViewById(R.id.subscribe_btn).isEnabled());

        // With nothing to restore, restoring answers with a toast. The terms and privacy links
        // open view intents whose data is the URL from the string resource.
        screen.findViewById(R.id.restore_text).performClick();
        Fixtures.waitFor(() -> "No purchases to restore".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.terms_text).performClick();
        assertEquals(screen.getString(R.string.default_terms_url), shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.privacy_text).performClick();
        assertEquals(screen.getString(R.string.default_privacy_policy_url), shadowOf(screen).getNextStartedActivity().getDataString());

        // With the product list empty, a new screen has no plan selected, so subscribing only
        // shows a toast asking for one. tearDown refills the list afterwards.
        c.PRODUCTS.clear();
        AdsFreeActivity empty = open();
        empty.findViewById(R.id.subscribe_btn).performClick();
        assertEquals("Please select a subscription package", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidPurchaseIsSavedOnceAndTheNextStartShowsTheMembership() throws Exception {
        AdsFreeActivity screen = open();
        screen.findViewById(R.id.yearly_card).performClick();
        // Two paid purchases of the yearly product with different tokens; only the first carries
        // acknowledged and purchaseTime.
        c.PURCHASES.add(new Purchase("{\"productId\":\"yearly_subscription\",\"purchaseToken\":\"tok\",\"purchaseState\":1,"
                + "\"acknowledged\":false,\"purchaseTime\":1765000000000}"));
        c.PURCHASES.add(new Purchase("{\"productId\":\"yearly_subscription\",\"purchaseToken\":\"tok2\",\"purchaseState\":1}"));
        screen.findViewById(R.id.subscribe_btn).performClick();
        // A paid purchase turns the button into a disabled "Subscribed" and stores ads_free and
        // active_sku.
        Fixtures.waitFor(() -> "Subscribed".equals(text(screen, R.id.subscribe_btn)));
        assertTrue(Fixtures.prefs().getBoolean("ads_free", false));
        assertEquals("yearly_subscription", Fixtures.prefs().getString("active_sku", ""));
        assertFalse(screen.findViewById(R.id.subscribe_btn).isEnabled());
        Dialog success = ShadowDialog.getLatestDialog();
        assertNotNull(success.findViewById(R.id.dialog_title));
        // Even with two purchases, exactly one success dialog, identified by its dialog_title
        // view, is shown: the purchase is saved once.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_title) != null).count());

        // A fresh instance reads the stored flag and shows the member layout with no subscribe
        // button, followed by a toast with the end date.
        AdsFreeActivity member = open();
        assertNotNull(member.findViewById(R.id.membership_close_btn));
        assertNull(member.findViewById(R.id.subscribe_btn));
        Fixtures.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Subscription active until"));

        // Builds the exact manage-subscription intent and registers a resolver for it, so the
        // activity finds a handler. close_btn must then start an intent with the same data.
        Intent manage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                + "yearly_subscription&package=com.zalvonia.tempmail"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(member.getPackageManager()).addResolveInfoForIntent(manage, store);
        member.findViewById(R.id.close_btn).performClick();
        assertEquals(manage.getData(), shadowOf(member).getNextStartedActivity().getData());

        // Tapping the premium content must not give a "Please wait" toast, and the membership
        // close button finishes the screen.
        member.findViewById(R.id.premium_content).performClick();
        Fixtures.waitFor(() -> true);
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Please wait"));
        member.findViewById(R.id.membership_close_btn).performClick();
        assertTrue(member.isFinishing());
    }
}
