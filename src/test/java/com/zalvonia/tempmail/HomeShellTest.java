/*
 * Exercises HomeActivity's frame under Robolectric: the drawer and toolbar menu, bottom navigation
 * with its pager, the back-press flow, the drawer switches, the notification prompt and the
 * billing state. setUp resets the local API, and tests launch the activity through Fixtures.home.
 * tearDown restores the process-wide night mode and empties the purchases list, so neither carries
 * into the next test. Started activities are read in order from Robolectric's queue, and dialogs
 * through ShadowDialog's latest one. The helpers find views by their exact text and tap the drawer
 * row holding a title.
 */
package com.zalvonia.tempmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The home screen's frame: drawer, menus, pages, switches, prompts and premium state. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Fixtures.server();
    }

    /**
     * AppCompatDelegate's default night mode is static for the process, so a test that switched it
     * would leak into later ones; the purchases the billing test adds are cleared for the same
     * reason.
     */
    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        c.PURCHASES.clear();
    }

    /**
     * Depth-first search that checks a node before its children, and the children in index order.
     * It returns the first TextView whose text matches exactly, with case, or null when none does.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the drawer row with that title. */
    private static void drawerItem(HomeActivity home, String title) {
        ((View) find(home.navigationView, title).getParent()).performClick();
    }

    /**
     * Robolectric removes each intent it hands back, so every tap that starts an activity needs
     * exactly one call here, or later checks read the wrong intent.
     */
    private static Intent started(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    private static boolean drawerOpen(HomeActivity home) {
        return DrawerLayout.isDrawerOpen(home.navigationView);
    }

    /**
     * Every ImageButton in the toolbar is clicked, and that includes the navigation toggle. Each
     * drawer row is then tapped and checked against the intent it started. Share app and Feedback
     * wrap their real intent in a chooser, so the inner one is read from EXTRA_INTENT.
     */
    @Test
    public void toolbarToggleOpensTheDrawerAndItsItemsStartTheirScreens() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) {
                home.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawerOpen(home));
        assertEquals(View.VISIBLE, home.navigationView.getVisibility());

        drawerItem(home, "About");
        assertFalse(drawerOpen(home));
        Dialog about = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.ok_btn).performClick();
        assertFalse(about.isShowing());

        drawerItem(home, "Follow us");
        assertEquals("https://www.facebook.com/share/0000000000/", started(home).getDataString());
        drawerItem(home, "Share app");
        Intent share = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.zalvonia.tempmail", share.getStringExtra(Intent.EXTRA_TEXT));
        drawerItem(home, "Privacy policy");
        assertEquals(app.getString(R.string.privacy), started(home).getDataString());
        drawerItem(home, "More apps");
        assertTrue(started(home).getDataString().startsWith("https://play.google.com/store/apps/developer"));
        drawerItem(home, "Feedback");
        Intent mail = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        home.toolbar.getMenu().performIdentifierAction(R.id.inShare, 0);
        assertEquals(Intent.ACTION_CHOOSER, started(home).getAction());
    }

    /**
     * With activity checking on, only resolvable intents start. A browser is registered for the
     * web store URL, so Rate app must start that URL. No mail client is registered, so Feedback
     * must show a toast instead of starting anything.
     */
    @Test
    public void rateFallsBackToTheWebAndFeedbackWithoutMailAppToasts() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalvonia.tempmail"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        drawerItem(home, "Rate app");
        assertEquals(web.getData(), started(home).getData());
        drawerItem(home, "Feedback");
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tapping History shows the third pager child and hides the first. Moving the pager to page 1
     * checks the switch-email item and unchecks History, so the bar and the pager stay in step
     * both ways.
     */
    @Test
    public void bottomNavigationAndPagerFollowEachOther() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        find(home.bottomNavigation, "History").performClick();
        assertEquals(View.VISIBLE, home.viewPager.getChildAt(2).getVisibility());
        assertEquals(View.GONE, home.viewPager.getChildAt(0).getVisibility());
        assertTrue(home.bottomNavigation.getMenu().findItem(R.id.action_history).isChecked());

        home.viewPager.setCurrentItem(1);
        assertTrue(home.bottomNavigation.getMenu().findItem(R.id.action_switch_email).isChecked());
        assertFalse(home.bottomNavigation.getMenu().findItem(R.id.action_history).isChecked());
        assertEquals(View.VISIBLE, home.viewPager.getChildAt(1).getVisibility());
    }

    /**
     * The latest dialog is captured before the first back press, so the check shows that closing
     * the drawer opens no dialog. The second back opens the exit dialog, where No dismisses it and
     * the activity keeps running. A third back followed by Yes finishes the activity.
     */
    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        Dialog shown = ShadowDialog.getLatestDialog();
        home.drawerLayout.openDrawer(android.view.Gravity.START);
        home.onBackPressed();
        assertFalse(drawerOpen(home));
        assertEquals(shown, ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_no_button).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes_button).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Night mode on sets the global mode, saves both night flags and closes the drawer. The
     * notification switch appends subscribe or unsubscribe calls for the "all" topic, so only the
     * last recorded call is checked. A second launch must show the night switch checked, and
     * unchecking it sets the mode to NO.
     */
    @Test
    public void drawerSwitchesSaveNightModeAndTopicSubscription() throws Exception {
        HomeActivity home = Fixtures.home(new Intent());
        Switch night = (Switch) home.navigationView.getMenu().findItem(R.id.menuNightMode).getActionView();
        Switch notifications = (Switch) home.navigationView.getMenu().findItem(R.id.menuNotification).getActionView();
        home.drawerLayout.openDrawer(android.view.Gravity.START);

        night.setChecked(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(Fixtures.prefs().getBoolean("NightMode", false));
        assertTrue(Fixtures.prefs().getBoolean("NightModeChanged", false));
        assertFalse(drawerOpen(home));

        notifications.setChecked(false);
        assertFalse(Fixtures.prefs().getBoolean("notificationSetup", true));
        List<String> topics = FirebaseMessaging.getInstance().topicCalls();
        assertEquals("unsubscribe:all", topics.get(topics.size() - 1));
        notifications.setChecked(true);
        assertEquals("subscribe:all", topics.get(topics.size() - 1));

        HomeActivity again = Fixtures.home(new Intent());
        assertTrue(((Switch) again.navigationView.getMenu().findItem(R.id.menuNightMode).getActionView()).isChecked());
        night = (Switch) again.navigationView.getMenu().findItem(R.id.menuNightMode).getActionView();
        night.setChecked(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(Fixtures.prefs().getBoolean("NightMode", true));
    }

    /**
     * With notifications disabled, the first launch requests POST_NOTIFICATIONS and clears
     * notificationShouldCheck without the prompt that has a Later button. The second launch shows
     * that prompt and stores today's date in day/month/year form. After Later, a third launch on
     * the same day adds no dialog.
     */
    @Test
    public void withNotificationsOffTheFirstLaunchAsksAndLaterOnesShowTheDialogOnceADay() throws Exception {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SharedPreferences flags = app.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);

        HomeActivity first = Fixtures.home(new Intent());
        assertTrue(List.of(shadowOf(first).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        assertFalse(flags.getBoolean("notificationShouldCheck", true));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.notification_later) != null);

        Fixtures.home(new Intent());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), flags.getString("notificationDate", ""));
        prompt.findViewById(R.id.notification_later).performClick();
        assertFalse(prompt.isShowing());

        Fixtures.home(new Intent());
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void billingAnswerSetsPremiumAndPremiumHidesTheBanner() throws Exception {
        // Built directly, not through Fixtures.home, so the same controller can later be paused
        // and resumed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity unpaid = controller.get();
        Fixtures.waitFor(() -> unpaid.billingReady);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.pub_banner_container).getVisibility());
        assertFalse(unpaid.isPremium);

        // After a yearly subscription purchase is added and the activity is paused and resumed, it
        // must report premium and save ads_free.
        c.PURCHASES.add(new Purchase("{\"productId\":\"yearly_subscription\",\"purchaseToken\":\"t\",\"purchaseState\":1}"));
        controller.pause().resume();
        Fixtures.waitFor(() -> unpaid.isPremium);
        assertTrue(Fixtures.prefs().getBoolean("ads_free", false));

        // With ads_free saved, a fresh launch must hide the banner container.
        HomeActivity premium = Fixtures.home(new Intent());
        assertEquals(View.GONE, premium.findViewById(R.id.pub_banner_container).getVisibility());
    }
}
