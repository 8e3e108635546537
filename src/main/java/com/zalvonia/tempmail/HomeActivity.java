/*
 * Sets up the app's main screen and handles its menus and back key. onCreate runs in a fixed
 * order: it installs the toolbar as the action bar and then builds the drawer toggle on top of it;
 * it creates the billing client and reads the ad-free state from prefsHelper; it wires the pager
 * and bottom navigation, handles notification permission or a reminder at most once a day, and
 * prepares the night mode and notification switches. The drawer item handler and onBackPressed
 * depend on drawerLayout, which onCreate assigns. querySubscriptions is shared by onResume and is
 * guarded by billingReady.
 */
package com.zalvonia.tempmail;

import tasks.SubscriptionsQueryListener;
import app.tasks.DeleteErrorListener;

import billing.PurchasesListener;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.AdInitListener;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.NavPageChangeListener;
import app.ui.listeners.SettingsSwitchListener;
import listeners.HomePagerAdapter;

import settings.PreferencesManager;

import dialogs.NotificationDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.h_2;
import com.apkmanager.dialog.abror;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.k_2;

import callbacks.DomainsCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created in onCreate before any switch or ad decision, since those read flags through its
     * sharedPreferences.
     */
    public PreferencesManager prefsHelper;

    public DrawerLayout drawerLayout;
    public com.android.billingclient.api.c billingClient;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;

    /**
     * Only billingReady has an explicit initialiser, but both start false as field defaults. While
     * billingReady is false, querySubscriptions logs a warning and returns without querying.
     */
    public boolean isPremium, billingReady = false;
    public ViewPager viewPager;
    /**
     * ViewPager keeps this many pages alive on each side of the current one. From page 0, pages 1
     * to 4 stay created, so switching tabs within that range does not rebuild their fragments.
     */
    public final int offscreenPageLimit = 4;
    public BottomNavigationView bottomNavigation;

    /**
     * Queries subscription purchases and delivers the result through a listener
     */
    public final void querySubscriptions() {
        // Returning early here keeps the client from being called before it is usable. onResume
        // checks the same flag, so this guard matters most for other callers.
        if (!billingReady) {
            Log.w("BillingClient", "BillingClient is not ready");
            return;
        }
        // Query for subscription purchases
        com.android.billingclient.api.c billingClient = this.billingClient;
        // The query parameters are built fresh on every call. The only value set on them here is
        // the "subs" product type, so only subscription purchases are asked for.
        com.android.billingclient.api.a_2 params = new com.android.billingclient.api.a_2();
        params.a = ("subs");
        // The result arrives later through SubscriptionsQueryListener, which holds this activity,
        // so this method returns before any purchase data exists.
        billingClient.d(params.a(), new SubscriptionsQueryListener(this));
    }

    //menu
    //closes the drawer
    @Override
    public final void a(MenuItem item) {

        // The drawer is closed first, for every item, so it is never left open behind the dialog
        // or the activity that the item opens.
        drawerLayout.closeDrawers();
        // Each id gets its own if rather than an else-if chain. A menu item carries one id, so at
        // most one branch runs.
        if (item.getItemId()==R.id.about){

            View view = getLayoutInflater().inflate(R.layout.about_message, null);
            final Dialog dialog = new Dialog(this, R.style.UbuntuDialog);
            dialog.setContentView(view);
            TextView textView = (TextView) dialog.findViewById(R.id.ok_btn);
            // The click on ok_btn goes to a DismissClickListener that is given this same dialog,
            // so the listener can act on the dialog that holds the button.
            textView.setOnClickListener(new DismissClickListener(dialog, 1));
            dialog.show();
        }

        if (item.getItemId()==R.id.follow_us){

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/share/0000000000/"));
            startActivity(i);
        }

        if (item.getItemId() == R.id.share_app) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The store link is built from getPackageName(), so it always points at the listing of
            // the package that is actually installed.
            String sAux = "https://play.google.com/store/apps/details?id="+getPackageName();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            // Wrapping the intent in a chooser makes the system ask which app to share with every
            // time, instead of using a remembered default.
            startActivity(Intent.createChooser(sendIntent, "share via"));
        }

        if (item.getItemId() == R.id.rate_app) {
            // The market: scheme is tried first. If no installed app handles it, startActivity
            // throws ActivityNotFoundException, and the catch block opens the same listing over
            // https in a browser.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        }
        if (item.getItemId() == R.id.feedback) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the matching apps to mail clients. If none is
            // installed, the catch below shows a toast instead of letting the exception escape.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appsupport.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback and Help");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello ! I Like Your App");
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail"));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
        if (item.getItemId() == R.id.privacy_policy) {
            // The privacy URL comes from a string resource, so it can change without touching this
            // code.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy)));
            startActivity(i);
        }

        if (item.getItemId() == R.id.more_apps) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(i);
        }
    }

//back press

    @Override
    public final void onBackPressed() {

        // If no drawer is attached at START, findDrawerWithGravity returns null. The ternary
        // treats that case as closed, so the exit dialog is shown.
        View startDrawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        // super.onBackPressed is never called in this method. The back key either closes the
        // drawer or opens the exit dialog; it does not leave the activity by itself.
        if (startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false) { drawerLayout.closeDrawers();}

        else          {

            final Dialog dialog = new Dialog(this, R.style.UbuntuDialog);
            // requestWindowFeature has to run before setContentView. Requesting a window feature
            // after content is set throws an AndroidRuntimeException.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_exit_dialog);
            LinearLayout yesButton = (LinearLayout) dialog.findViewById(R.id.exit_yes_button);
            LinearLayout noButton = (LinearLayout) dialog.findViewById(R.id.exit_no_button);

            // The yes button is handed this activity and the dialog, while the no button only gets
            // the dialog. Only the yes path can act on the activity.
            yesButton.setOnClickListener(new ActionClickListener(this, 0, dialog));
            noButton.setOnClickListener(new DismissClickListener(dialog, 0));
            dialog.show();

        }
    }
@Override
    public final void onCreate(Bundle savedInstanceState) {
        abror.sD(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The toolbar has to be looked up before the delegate block below, because that block
        // wraps it in a ToolbarActionBar.
        toolbar = findViewById(R.id.toolStack);

        //Toolbar as the support action bar
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
        // This block does the work of setSupportActionBar directly on the AppCompat delegate's
        // fields. It runs only when the delegate's host is an Activity.
        if (delegate.mHost instanceof Activity) {
            delegate.ensureSubDecor();
            ActionBar actionBar = delegate.mActionBar;
            // A window-decor action bar together with a toolbar bar would give two action bars, so
            // the code fails fast. The message explains the theme setting that avoids this.
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The cached menu inflater is dropped so the next getMenuInflater call builds one for
            // the new action bar's context rather than the old one.
            delegate.mMenuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            // The old bar is destroyed and cleared before the replacement is made. Without that,
            // the toolbar bar would be created while the delegate still referenced a dead bar.
            delegate.mActionBar = null;
            if (toolbar != null) {
                Object host = delegate.mHost;
                // The title comes from the Activity when the host is one, otherwise from
                // delegate.mTitle.
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.mTitle, delegate.mAppCompatWindowCallback);
                delegate.mActionBar = toolbarActionBar;
                // Routing the window callback's action bar callback to the toolbar bar's menu
                // callback makes menu events reach the toolbar instead of the window decor.
                delegate.mAppCompatWindowCallback.mActionBarCallback = toolbarActionBar.mMenuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                // With no toolbar in the layout there is no toolbar bar to route menu callbacks
                // to, so the callback is cleared.
                delegate.mAppCompatWindowCallback.mActionBarCallback = null;
            }
            // Invalidating the options menu makes onCreateOptionsMenu run again, this time against
            // the newly installed toolbar bar.
            delegate.invalidateOptionsMenu();
        }


        //Status bar colour
        Window w = getWindow();
        // A translucent status bar ignores setStatusBarColor. Clearing that flag and asking to
        // draw system bar backgrounds is what lets the colour below take effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The same ARGB value is later given to the drawer layout's status bar background, so the
        // bar looks the same with the drawer open or closed.
        w.setStatusBarColor(0xff018786);

        //Google play billing library
        final com.android.billingclient.api.b_2 builder =  new com.android.billingclient.api.b_2(this);
        builder.a = (new h_2());
        builder.d = true;
        // A PurchasesListener is attached to the builder before the client is built, so it is in
        // place from the start.
        builder.c = (new PurchasesListener(3));

        com.android.billingclient.api.c mbillingclient = builder
                .a();
        // The client is stored in the field before the call below. Other methods such as
        // querySubscriptions read this field.
        this.billingClient = mbillingclient;
        // DomainsCallback receives this activity, so it can reach the activity's public fields
        // once the call reports back.
        this.billingClient.e(new DomainsCallback(3, this));

        // Initialize Preferences Manager
        prefsHelper = new PreferencesManager(this, 5);
        // Initialize ads and logic based on premium status
        isPremium = prefsHelper.isAdFree();
        
        // Email token handling
        String emailToken = getIntent().getStringExtra("email_token");
        // The intent extra takes precedence. The pending token saved in preferences is read only
        // when the launch intent carries no token.
        if (emailToken == null) {
            emailToken = ((SharedPreferences) prefsHelper.sharedPreferences).getString("PENDING_EMAIL_TOKEN", null);
        }
        // A null token and an empty one are handled the same way, as no token.
        if (emailToken != null && !emailToken.isEmpty()) {
            // The stored token is overwritten with an empty string. On the next launch it fails
            // the isEmpty check, so each pending token is acted on once.
            prefsHelper.putString("PENDING_EMAIL_TOKEN", ""); // Consume
            Toast.makeText(this, "Loading email from token...", Toast.LENGTH_SHORT).show();
            // switch to the first tab
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }

        // Set ad banner visibility based on premium status
        if (isPremium) {
            // A premium user never has MobileAds initialised. The banner container is hidden if
            // the layout has one, and a missing container is tolerated.
            View adContainer = findViewById(R.id.pub_banner_container);
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        } else {

            // A non-premium user can still skip ad initialisation through this separate "ads_free"
            // flag. Ads start only when both isPremium and this flag are false.
            boolean adsFreeUnlocked = ((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("ads_free", false);

            if (!(adsFreeUnlocked)) {
                MobileAds.initialize(this, new AdInitListener(0, this));
            }
        }

        //drawerlayout
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navigation);
        // The activity registers itself, so drawer item selections come back to its own handler.
        // That handler first closes the drawers.
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout.setStatusBarBackgroundColor(0xff018786);
        // The toggle is built with the toolbar that was just installed as the action bar. It
        // therefore controls the toolbar's navigation icon.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar);
        // Adding the toggle as a drawer listener lets it follow drawer slides and opens after
        // creation.
        drawerLayout.addDrawerListener(drawerToggle);

        //enable the drawer indicator
        if (true != drawerToggle.mDrawerIndicatorEnabled) {
            // This block does what setDrawerIndicatorEnabled(true) does. It only runs when the
            // indicator is still off, so it does not repeat work.
            View drawerView = drawerToggle.mDrawerLayout.findDrawerWithGravity(Gravity.START);
            // Picks the close description while the start drawer is open and the open one while
            // it is closed.
            int descriptionRes = (drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes;
            DrawerArrowDrawable arrowDrawable = drawerToggle.mSlider;
            boolean warned = drawerToggle.mWarnedForDisplayHomeAsUp;
            ActionBarDrawerToggle.Delegate toggleDelegate = drawerToggle.mActivityImpl;
            // The warning is logged at most once, because the flag is set right after it.
            if (!warned && !toggleDelegate.isNavigationVisible()) {
                // The warning is about a navigation icon that is not visible. It does not stop the
                // indicator from being set just after.
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.mWarnedForDisplayHomeAsUp = true;
            }
            toggleDelegate.setActionBarUpIndicator(arrowDrawable, descriptionRes);
            // Setting the flag to true makes the sync block below take its indicator branch.
            drawerToggle.mDrawerIndicatorEnabled = true;
        }

        //sync the toggle with the drawer state
        DrawerLayout toggleDrawerLayout = drawerToggle.mDrawerLayout;
        // This block syncs the toggle with the drawer's current state, as syncState does. It has
        // to run after the toggle exists and the indicator is enabled.
        View startDrawer = toggleDrawerLayout.findDrawerWithGravity(Gravity.START);
        // The slider position is 1.0 for an open start drawer and 0.0 otherwise. At first creation
        // the drawer is closed, so the position is 0.0.
        drawerToggle.setPosition((startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false) ? 1.0F : 0.0F);
        if (drawerToggle.mDrawerIndicatorEnabled) {
            View drawerView = toggleDrawerLayout.findDrawerWithGravity(Gravity.START);
            int descriptionRes = (drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes;
            DrawerArrowDrawable arrowDrawable = drawerToggle.mSlider;
            boolean warned = drawerToggle.mWarnedForDisplayHomeAsUp;
            ActionBarDrawerToggle.Delegate toggleDelegate = drawerToggle.mActivityImpl;
            if (!warned && !toggleDelegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.mWarnedForDisplayHomeAsUp = true;
            }
            // The up indicator is set again so the description matches the state that was just
            // synced.
            toggleDelegate.setActionBarUpIndicator(arrowDrawable, descriptionRes);
        }
        // This fixed menu icon replaces the toggle's drawable as the toolbar's navigation icon,
        // which is why it is set after the sync.
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_24);

        //viewpager
        viewPager =  findViewById(R.id.viewPager);
        //bottom navigation
        bottomNavigation =  findViewById(R.id.bottomNavigation);


        // The adapter gets the support fragment manager, so the pager's pages live as fragments of
        // this activity.
        HomePagerAdapter adapter = new HomePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(offscreenPageLimit);

        //bottom navigation item selected listener
        bottomNavigation.setOnNavigationItemSelectedListener(new DeleteErrorListener(3, this));

        //viewpager pagechangelistener
        NavPageChangeListener pageChangeListener = new NavPageChangeListener(this);
        // The pager's listener list is created on first use. That lets the listener be added
        // straight to the field.
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        // The listener holds this activity, so page changes can reach the activity's views, such
        // as bottomNavigation.
        viewPager.mOnPageChangeListeners.add(pageChangeListener);

        //Firebase Messaging
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();

        messaging.i.k(new k_2(0));

        // The notification flags below live in the "MyPREFERENCES" file. Night mode and
        // notificationSetup are read through prefsHelper instead.
        SharedPreferences sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);

        //Notification System

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();

        // Nothing below runs while notifications are enabled, so neither a permission request nor
        // a reminder appears then.
        if (!areNotificationsEnabled){

            boolean shouldWeCheck = sharedpreferences.getBoolean("notificationShouldCheck", true);

            // The flag defaults to true, so the first launch with notifications off takes this
            // branch.
            if (shouldWeCheck) {

                // POST_NOTIFICATIONS is a runtime permission only from Android 13. Below that,
                // nothing in this branch clears the flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    if (ContextCompat.checkSelfPermission(HomeActivity.this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                        // Request code 1 is the code under which the result returns to
                        // onRequestPermissionsResult.
                        requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1);

                        // Clearing the flag right after asking means the system prompt is
                        // requested only once. Later launches with notifications still off go to
                        // the daily reminder instead.
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean("notificationShouldCheck", false);
                        editor.apply();
                    }
                }

            } else {

                Date notificationDate = Calendar.getInstance().getTime();
                // The date is compared only as text in dd/MM/yyyy form, so any time on the same
                // day produces the same string.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                String notifiDate = dateFormat.format(notificationDate);
                // When nothing has been saved yet, a fixed default string is used. It cannot match
                // today's string, so the first check shows the reminder.
                String dataFromSavedPreference = sharedpreferences.getString("notificationDate","11/11/2011");

                // If the reminder was already shown earlier today, the strings are equal and it is
                // skipped. On the first launch of the next day they differ and it is shown again.
                boolean isPreviousData = dataFromSavedPreference.equals(notifiDate);

                // at most once per day
                if (!isPreviousData){

                    androidx.fragment.app.DialogFragment notificationDialog = new NotificationDialog();
                    // This line and the guarded one below do the work of setCancelable(false). The
                    // reminder then cannot be dismissed with back or an outside tap.
                    notificationDialog.mCancelable = false;
                    Dialog shownDialog = notificationDialog.mDialog;
                    if (shownDialog != null) {
                        shownDialog.setCancelable(false);
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // These two flags and the transaction below do what
                    // DialogFragment.show(manager, tag) does, under the tag "message Dialog".
                    notificationDialog.mDismissed = false;
                    notificationDialog.mShownByMe = true;
                    androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                    transaction.mReorderingAllowed = true;
                    // The fragment is added with container id 0, which means no container view, so
                    // it appears only as its dialog window.
                    transaction.doAddOp(0, notificationDialog, "message Dialog", 1);
                    // Passing false commits without allowing state loss. That is fine here because
                    // onCreate runs before any state is saved.
                    transaction.commitInternal(false);

                    // Today's date is stored only after the dialog is committed. A failed commit
                    // would throw before the date is recorded, so it would be tried again on the
                    // next launch.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("notificationDate", notifiDate);
                    editor.apply();
                }
            }
        }


        //Toggle Buttons for Night Mode and notification

        //Notification Toggle for NavigationDrawer
        navigationView.getMenu().findItem(R.id.menuNotification).setActionView(new Switch(this));

        ((Switch) navigationView.getMenu().findItem(R.id.menuNotification).getActionView()).setChecked(true);


        //Night Mode Button for NavigationDrawer
        navigationView.getMenu().findItem(R.id.menuNightMode).setActionView(new Switch(this));

        // A fresh Switch is attached on every onCreate, so its checked state comes only from the
        // logic below and not from a previous instance.
        Switch nightModeSwitchButton = (Switch) navigationView.getMenu().findItem(R.id.menuNightMode).getActionView();


        // Masking uiMode keeps only the night bits, so the comparison below ignores the other mode
        // flags.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        boolean nightModeSystemBasedStatus = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        // NightModeChanged chooses what the night switch follows: the app-wide default mode if it
        // is true, or the system's night setting if it is false or missing.
        boolean nightModeChanged = ((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("NightModeChanged", false);

        // Once the user has changed night mode, the switch follows the default night mode instead of
        // the system configuration.
        if (nightModeChanged) {

            Switch nightModeSwitchStatus = (Switch) navigationView.getMenu().findItem(R.id.menuNightMode).getActionView();
            // The switch is on only when the default mode is exactly MODE_NIGHT_YES. Other modes,
            // such as follow-system, leave it off.
            nightModeSwitchStatus.setChecked(AppCompatDelegate.sDefaultNightMode == AppCompatDelegate.MODE_NIGHT_YES);


            //changing the colour of switch
            if (AppCompatDelegate.sDefaultNightMode == AppCompatDelegate.MODE_NIGHT_YES) {

                ((Switch) navigationView.getMenu().findItem(R.id.menuNotification).getActionView()).getTrackDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

                ((Switch) navigationView.getMenu().findItem(R.id.menuNotification).getActionView()).getThumbDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

                ((Switch) navigationView.getMenu().findItem(R.id.menuNightMode).getActionView()).getTrackDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

                ((Switch) navigationView.getMenu().findItem(R.id.menuNightMode).getActionView()).getThumbDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

            }



        } else {

            // When night mode has never been changed in the app, the switch shows whether the
            // system is currently in night mode.
            nightModeSwitchButton.setChecked(nightModeSystemBasedStatus);

            //changing the colour of switch
            if (nightModeSystemBasedStatus) {

                ((Switch) navigationView.getMenu().findItem(R.id.menuNotification).getActionView()).getTrackDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

                ((Switch) navigationView.getMenu().findItem(R.id.menuNotification).getActionView()).getThumbDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

                ((Switch) navigationView.getMenu().findItem(R.id.menuNightMode).getActionView()).getTrackDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

                ((Switch) navigationView.getMenu().findItem(R.id.menuNightMode).getActionView()).getThumbDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.card_color), PorterDuff.Mode.SRC_IN);

            }
        }

        //Notification Switch button
        Switch notificationSwitchButton = (Switch) navigationView.getMenu().findItem(R.id.menuNotification).getActionView();
        // This overrides the checked state set when the switch was created. A missing preference
        // counts as enabled.
        boolean notification_setup = ((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("notificationSetup", true);
        notificationSwitchButton.setChecked(notification_setup);


        //Night Mode Switch button check
        nightModeSwitchButton.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
        // Both listeners are attached only after every setChecked call above. Setting the initial
        // state therefore does not trigger them.
        notificationSwitchButton.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));


    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true is what makes the inflated menu appear.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.inShare) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // This builds the same store link as the drawer's share item, so both share paths send
            // identical text.
            String sAux = "https://play.google.com/store/apps/details?id="+getPackageName();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(sendIntent, "share via"));
        }

        // The call falls through to super even when the share item was handled, so super's result
        // is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Subscriptions are queried again each time the activity returns to the foreground, but
        // only once the billing client is ready.
        if (billingReady) {
            querySubscriptions();
        }


    }
}
