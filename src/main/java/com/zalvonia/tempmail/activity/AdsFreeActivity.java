/*
 * Shows the ad-free subscription screen and keeps a flag for paid users in preferences. onCreate
 * reads the stored ads_free flag and either shows the membership layout or the plan-picker layout
 * with click listeners on every card, radio button and link; in both cases it then builds
 * billingClient. loadProducts queries four subscription ids and hands the result to a
 * BillingResponseListener. fetchPrice stores each plan's price text, which updateDescription later
 * puts into the description and button. selectPlan restyles the cards and picks
 * selectedProductDetails, and savePurchase stores the ads_free flag and the product id after a
 * purchase.
 */
package com.zalvonia.tempmail.activity;

import app.tasks.ConnectionCallback;
import app.tasks.TaskCallback;

import ui.insets.InsetsListener;

import ads.free.billing.AdsFreeClickListener;
import ads.free.billing.BillingResponseListener;
import ads.free.billing.TextUpdateRunnable;

import settings.PreferencesManager;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.r0_2;
import androidx.core.view.s0;
import androidx.core.view.t0_2;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.D;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.google.android.gms.internal.play_billing.p_2;

import com.zalvonia.tempmail.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdsFreeActivity extends AppCompatActivity {

    /**
     * The view fields from here down are assigned only in the plan-picker branch of onCreate, so
     * selectPlan and updateDescription must not run once the membership layout is shown, because
     * these fields would still be null.
     */
    public LinearLayout monthlyCard, yearlyCard, weeklyCard;
    public RadioButton monthlyRadio, yearlyRadio, weeklyRadio;
    public Button subscribeButton;
    public TextView descriptionText, headerText, monthlyPrice, yearlyPrice, weeklyPrice, monthlyPeriod, yearlyPeriod, weeklyPeriod;
    public Drawable defaultBg, selectedBg;
    public PreferencesManager preferences;
    public c billingClient;
    /**
     * These three price strings start empty and are set only by fetchPrice. Until then
     * updateDescription builds texts with no price in them, for example a button reading
     * "Subscribe for ".
     */
    public String monthlyTrialPriceText = "";
    public String yearlyPriceText = "";
    public String weeklyPriceText = "";

    public TextView monthlyTitle, weeklyTitle, yearlyTitle, yearlyBadge, monthlyBadge, weeklyBadge;
    public TextView monthlyOption, weeklyOption, yearlyOption;

    public Purchase activePurchase;
    /**
     * selectPlan copies one of these into selectedProductDetails; none of them is assigned in this
     * class, so a plan selected before they are filled leaves selectedProductDetails null.
     */
    public l_2 monthlyTrialDetails;
    public l_2 yearlyDetails;
    public l_2 weeklyDetails;
    public l_2 selectedProductDetails;
    public boolean purchaseFlag = false;
    /**
     * Index of the list entry that savePurchase reads from purchase.a().
     */
    public static final int DEFAULT_INDEX = 0;
    public boolean isSuccessDialogShowing = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The translucent status flag must be cleared and the bar-background flag added, otherwise
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0xFF018786);

        preferences = new PreferencesManager(this, 5);
        // Subscribers get the membership view, everyone else the plans.
        boolean adsFree = ((SharedPreferences) preferences.sharedPreferences).getBoolean("ads_free", false);

        if (adsFree) {
            setContentView(R.layout.membership_view);
            // Each AdsFreeClickListener gets this activity plus its own integer code; the codes
            // used in this class are all distinct.
            findViewById(R.id.membership_close_btn).setOnClickListener(new AdsFreeClickListener(this, 0));

            headerText = findViewById(R.id.title_text_sub);

            View mainContainer = findViewById(R.id.main_container);
            View bottomContainer = findViewById(R.id.bottom_container);
            TextView headingText = findViewById(R.id.close_btn);
            // The insets listener and the status bar controller are set up only when
            // main_container exists in the inflated layout, since findViewById returns null
            // otherwise.
            if (mainContainer != null) {
                TaskCallback listener = new TaskCallback(bottomContainer, 7, headingText);
                ViewCompat.setOnApplyWindowInsetsListener(mainContainer, listener);
                try {
                    androidx.core.view.d wrapper = new androidx.core.view.d(mainContainer);
                    WindowInsetsControllerCompat.Impl controller;
                    int version = Build.VERSION.SDK_INT;
                    // Three controller classes are picked by API level: 30 and above uses the
                    // window's own insets controller, 26 to 29 uses s0, and anything lower uses
                    // r0_2. getInsetsController only exists from API 30, which is why that branch
                    // is guarded.
                    if (version >= 30) {
                        t0_2 controller30 = new t0_2(window.getInsetsController(), wrapper);
                        controller = controller30;
                        controller30.i = window;
                    }
                    else if (version >= 26) controller = new s0(window, wrapper);
                    else controller = new r0_2(window, wrapper);
                    // Passing false turns off the light-status-bar appearance on whichever
                    // controller was picked.
                    controller.setLightStatusBars(false);
                } catch (Throwable ignored) {
                }
            }

            findViewById(R.id.premium_content).setOnClickListener(new AdsFreeClickListener(this, 10));
            findViewById(R.id.close_btn).setOnClickListener(new AdsFreeClickListener(this, 11));

        } else {
            setContentView(R.layout.purchase_view);
            subscribeButton = findViewById(R.id.subscribe_btn);
            monthlyRadio = findViewById(R.id.monthly_radio);
            yearlyRadio = findViewById(R.id.yearly_radio);
            weeklyRadio = findViewById(R.id.weekly_radio);

            monthlyCard = findViewById(R.id.monthly_card);
            yearlyCard = findViewById(R.id.yearly_card);
            weeklyCard = findViewById(R.id.weekly_card);

            monthlyOption = findViewById(R.id.monthly_option);
            yearlyOption = findViewById(R.id.yearly_option);
            weeklyOption = findViewById(R.id.weekly_option);

            monthlyTitle = findViewById(R.id.monthly_title);
            monthlyPrice = findViewById(R.id.monthly_sub_price);
            yearlyPrice = findViewById(R.id.yearly_sub_price);
            yearlyPeriod = findViewById(R.id.yearly_sub_period);

            weeklyPrice = findViewById(R.id.weekly_sub_price);
            weeklyPeriod = findViewById(R.id.weekly_sub_period);
            monthlyPeriod = findViewById(R.id.monthly_sub_period);
            monthlyBadge = findViewById(R.id.monthly_trial_badge);
            yearlyBadge = findViewById(R.id.yearly_save_badge);
            weeklyBadge = findViewById(R.id.weekly_save_badge);
            yearlyTitle = findViewById(R.id.yearly_title);
            weeklyTitle = findViewById(R.id.weekly_title);

            descriptionText = findViewById(R.id.sub_description);

            TextView termsText = findViewById(R.id.terms_text);
            TextView restoreText = findViewById(R.id.restore_text);
            TextView privacyText = findViewById(R.id.privacy_text);

            // These three links are optional in the layout, so each listener is attached only when
            // its view was found.
            if (termsText != null) termsText.setOnClickListener(new AdsFreeClickListener(this, 12));
            if (restoreText != null) restoreText.setOnClickListener(new AdsFreeClickListener(this, 2));
            if (privacyText != null) privacyText.setOnClickListener(new AdsFreeClickListener(this, 1));

            // In selectPlan, defaultBg is applied to every card when styles are reset, and
            // selectedBg marks the chosen card.
            defaultBg = ContextCompat.getDrawable(this, R.drawable.button_active_subs);
            selectedBg = ContextCompat.getDrawable(this, R.drawable.button_subs);

            monthlyCard.setOnClickListener(new AdsFreeClickListener(this, 3));
            yearlyCard.setOnClickListener(new AdsFreeClickListener(this, 4));
            weeklyCard.setOnClickListener(new AdsFreeClickListener(this, 5));

            monthlyRadio.setOnClickListener(new AdsFreeClickListener(this, 6));
            yearlyRadio.setOnClickListener(new AdsFreeClickListener(this, 7));
            weeklyRadio.setOnClickListener(new AdsFreeClickListener(this, 8));

            // The option labels are also optional and are null-checked here and again in
            // selectPlan before use.
            if (monthlyOption != null) {
                monthlyOption.setOnClickListener(new AdsFreeClickListener(this, 9));
            }
            if (yearlyOption != null) {
                yearlyOption.setOnClickListener(new AdsFreeClickListener(this, 13));
            }
            if (weeklyOption != null) {
                weeklyOption.setOnClickListener(new AdsFreeClickListener(this, 14));
            }

            subscribeButton.setOnClickListener(new AdsFreeClickListener(this, 15));

            View mainBorder = findViewById(R.id.container_main_border);
            // The insets listener is attached only when the border container exists in this
            // layout.
            if (mainBorder != null) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    mainBorder,
                    new InsetsListener(4)
                );
            }
        }

        // The billing client is built in both branches, so subscribers also get one; the response
        // listener here uses code 3, which keeps it apart from the code 0 listener used by
        // loadProducts.
        com.android.billingclient.api.b_2 builder = new com.android.billingclient.api.b_2(this);
        builder.a = new h_2();
        builder.d = true;
        builder.c = new BillingResponseListener(this, 3);
        billingClient = builder.a();
        // billingClient.e is given a ConnectionCallback bound to this activity; nothing else in
        // this class is passed to it.
        billingClient.e(new ConnectionCallback(this));
    }

    /**
     * Builds the plan description and the button label from the price text saved for the given
     * plan. For example, "weekly" with weeklyPriceText set to "X" gives the button "Subscribe for
     * X". Any value other than the three plan names leaves both strings empty, which clears the
     * description and the button.
     */
    public final void updateDescription(String planType) {
        String desc = "";
        String buttonTxt = "";
        switch (planType) {
            case "monthly":
                desc = "Start with a free 3-day trial for the Monthly Plan. After the trial, you'll be charged " + monthlyTrialPriceText + " per month via your Google Play account. Subscriptions renew automatically each month unless canceled at least 24 hours before the end of the current period. Manage or cancel your subscription through Google Play settings. Note: If you subscribe during the trial period, any remaining trial time will be forfeited.";
                buttonTxt = "Subscribe for " + monthlyTrialPriceText;
                break;
            case "yearly":
                desc = "The Yearly Plan costs " + yearlyPriceText + " per year, billed to your Google Play account. Subscriptions renew annually unless canceled at least 24 hours before the renewal date. Manage or cancel your subscription in Google Play settings.";
                buttonTxt = "Subscribe for " + yearlyPriceText;
                break;
            case "weekly":
                desc = "The Weekly Plan is available at " + weeklyPriceText + " per week, billed to your Google Play account. Subscriptions renew every week unless canceled at least 24 hours prior. You can manage or cancel the subscription in your Google Play settings.";
                buttonTxt = "Subscribe for " + weeklyPriceText;
                break;
        }
        descriptionText.setText(desc);
        subscribeButton.setText(buttonTxt);
    }

    /**
     * Resets all three cards to the unselected style, then highlights the card that matches type,
     * sets the two badges for that choice, points selectedProductDetails at that plan's details,
     * and refreshes the texts. For "yearly", the yearly card gets selectedBg, white text and a
     * checked white radio; yearlyBadge gets the dark badge, weeklyBadge gets the primary-colored
     * one, and selectedProductDetails becomes yearlyDetails. An unknown type leaves every card
     * unselected, keeps the earlier selectedProductDetails, and blanks the texts through
     * updateDescription.
     */
    public final void selectPlan(String type) {

        int primaryColor = ContextCompat.getColor(this, R.color.color_primary);
        int textPrimary = ContextCompat.getColor(this, android.R.color.black);
        int textSecondary = ContextCompat.getColor(this, android.R.color.white);

        Drawable badgeIcon = ContextCompat.getDrawable(this, R.drawable.button_active_subs);
        Drawable badgeWhite = ContextCompat.getDrawable(this, R.drawable.badge_white_bg);
        Drawable badgeDark = ContextCompat.getDrawable(this, R.drawable.button_subs);

        // Reset all cards
        monthlyCard.setBackground(defaultBg);
        monthlyTitle.setTextColor(primaryColor);
        monthlyPrice.setTextColor(textPrimary);
        monthlyPeriod.setTextColor(textPrimary);
        monthlyBadge.setTextColor(textPrimary);
        // The radio tint must be reset along with the checked state, because the selected branch
        // switches it to white.
        monthlyRadio.setButtonTintList(ContextCompat.getColorStateList(this, R.color.color_primary));
        monthlyRadio.setChecked(false);

        yearlyCard.setBackground(defaultBg);
        yearlyTitle.setTextColor(primaryColor);
        yearlyPrice.setTextColor(textPrimary);
        yearlyPeriod.setTextColor(textPrimary);
        yearlyRadio.setButtonTintList(ContextCompat.getColorStateList(this, R.color.color_primary));
        yearlyRadio.setChecked(false);

        weeklyCard.setBackground(defaultBg);
        weeklyTitle.setTextColor(primaryColor);
        weeklyPrice.setTextColor(textPrimary);
        weeklyPeriod.setTextColor(textPrimary);
        weeklyRadio.setButtonTintList(ContextCompat.getColorStateList(this, R.color.color_primary));
        weeklyRadio.setChecked(false);

        // Reset option background + text color
        if (monthlyOption != null) {
            // A null background removes any rounded highlight left from a previous selection
            // before one option is highlighted again.
            monthlyOption.setBackground(null);
            monthlyOption.setTextColor(ContextCompat.getColor(this, R.color.color));
        }
        if (yearlyOption != null) {
            yearlyOption.setBackground(null);
            yearlyOption.setTextColor(ContextCompat.getColor(this, R.color.color));
        }
        if (weeklyOption != null) {
            weeklyOption.setBackground(null);
            weeklyOption.setTextColor(ContextCompat.getColor(this, R.color.color));
        }

        switch (type) {
            case "monthly":
                // Highlight selected card
                monthlyCard.setBackground(selectedBg);
                monthlyTitle.setTextColor(textSecondary);
                monthlyPrice.setTextColor(textSecondary);
                monthlyPeriod.setTextColor(textSecondary);
                monthlyBadge.setTextColor(textSecondary);
                monthlyRadio.setButtonTintList(ContextCompat.getColorStateList(this, android.R.color.white));
                monthlyRadio.setChecked(true);

                // Highlight selected option
                if (monthlyOption != null) {
                    monthlyOption.setBackground(ContextCompat.getDrawable(this, R.drawable.button_rounded_bg));
                    monthlyOption.setTextColor(textPrimary);
                }
                yearlyBadge.setBackground(badgeIcon);
                yearlyBadge.setTextColor(primaryColor);
                weeklyBadge.setTextColor(textSecondary);
                weeklyBadge.setBackground(badgeWhite);

                // This may be null if the monthly details have not been filled yet, and anything
                // reading selectedProductDetails must allow for that.
                selectedProductDetails = monthlyTrialDetails;
                break;

            case "yearly":
                yearlyCard.setBackground(selectedBg);
                yearlyTitle.setTextColor(textSecondary);
                yearlyPrice.setTextColor(textSecondary);
                yearlyPeriod.setTextColor(textSecondary);
                yearlyRadio.setButtonTintList(ContextCompat.getColorStateList(this, android.R.color.white));
                yearlyRadio.setChecked(true);

                if (yearlyOption != null) {
                    yearlyOption.setBackground(ContextCompat.getDrawable(this, R.drawable.button_rounded_bg));
                    yearlyOption.setTextColor(textPrimary);
                }

                yearlyBadge.setBackground(badgeDark);
                yearlyBadge.setTextColor(textSecondary);
                weeklyBadge.setTextColor(primaryColor);
                weeklyBadge.setBackground(badgeIcon);

                selectedProductDetails = yearlyDetails;
                break;

            case "weekly":
                weeklyCard.setBackground(selectedBg);
                weeklyTitle.setTextColor(textSecondary);
                weeklyPrice.setTextColor(textSecondary);
                weeklyPeriod.setTextColor(textSecondary);
                weeklyRadio.setButtonTintList(ContextCompat.getColorStateList(this, android.R.color.white));
                weeklyRadio.setChecked(true);

                if (weeklyOption != null) {
                    weeklyOption.setBackground(ContextCompat.getDrawable(this, R.drawable.button_rounded_bg));
                    weeklyOption.setTextColor(textPrimary);
                }

                yearlyBadge.setBackground(badgeDark);
                yearlyBadge.setTextColor(textSecondary);
                weeklyBadge.setTextColor(textSecondary);
                weeklyBadge.setBackground(badgeWhite);

                selectedProductDetails = weeklyDetails;
                break;
        }
        updateDescription(type);
    }

    /**
     * Builds one query entry for each of four subscription ids, all of type subs, runs the same
     * checks used when building the query parameters, and sends the query through billingClient.c
     * with a BillingResponseListener using code 0. The list always holds four entries here, so the
     * empty check cannot fail for this input.
     */
    public final void loadProducts() {
        ArrayList productList = new ArrayList<>();
        // Each D gets an id in y and the type subs in z, and n() makes the entry that is added to
        // the list.
        D monthParams = new D();
        monthParams.y = "monthly_subscription";
        monthParams.z = "subs";
        productList.add(monthParams.n());
        D monthTrialParams = new D();
        monthTrialParams.y = "monthly_subscription_trial";
        monthTrialParams.z = "subs";
        productList.add(monthTrialParams.n());
        D yearlyParams = new D();
        yearlyParams.y = "yearly_subscription";
        yearlyParams.z = "subs";
        productList.add(yearlyParams.n());
        D weeklyParams = new D();
        weeklyParams.y = "weekly_subscription";
        weeklyParams.z = "subs";
        productList.add(weeklyParams.n());

        m_2 queryBuilder = new m_2();
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All products except play pass ones must share one product type
        HashSet productTypes = new HashSet<>();
        for (n_2 product : (ArrayList<n_2>) productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The value p_2.y returns for the list is stored in queryBuilder.a, and a null result ends
        // the query with an exception.
        if ((queryBuilder.a = p_2.y(productList)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        // A second m_2 gets the same list, and that object is the one passed to billingClient.c.
        m_2 queryParams = new m_2();
        queryParams.a = (p_2) queryBuilder.a;
        billingClient.c(queryParams, new BillingResponseListener(this, 0));
    }

    /**
     * Reads the first element of info.h, then the first element of that offer's b.a list, and
     * stores that element's a string as the price for the given plan. If either list is null or
     * empty, the method returns and posts nothing, and the earlier price text stays.
     */
    public final void fetchPrice(l_2 info, TextView priceView, String type) {
        List offers = info.h;
        if (offers == null || offers.isEmpty()) return;
        k_2 offer = (k_2) offers.get(0);
        ArrayList phases = (ArrayList) offer.b.a;
        if (phases == null || phases.isEmpty()) return;
        j_2 phase = (j_2) phases.get(0);
        String formattedPrice = phase.a;

        // Only "monthly", "yearly" and "weekly" are handled; any other type stores nothing. The
        // price goes into monthlyTrialPriceText under the "monthly" key, which is the text
        // updateDescription shows for the monthly plan.
        if ("monthly".equals(type)) {
            monthlyTrialPriceText = formattedPrice;
            // The TextView update is posted through runOnUiThread so it runs on the UI thread
            // whichever thread called this method; each plan uses its own code: 1 for monthly, 2
            // for yearly, 0 for weekly.
            runOnUiThread(new TextUpdateRunnable(this, priceView, 1));
        } else if ("yearly".equals(type)) {
            yearlyPriceText = formattedPrice;
            runOnUiThread(new TextUpdateRunnable(this, priceView, 2));
        } else if ("weekly".equals(type)) {
            weeklyPriceText = formattedPrice;
            runOnUiThread(new TextUpdateRunnable(this, priceView, 0));
        }
    }

    /**
     * Records ads_free and the product id when the first id in the purchase is one of three plan
     * ids. Any other id, including monthly_subscription, changes nothing.
     */
    public final void savePurchase(Purchase purchase) {
        // The id is taken from element DEFAULT_INDEX of the list purchase.a() returns, so an empty
        // list throws here before any checks run.
        String productId = (String) purchase.a().get(DEFAULT_INDEX);
        if (productId.equals("monthly_subscription_trial") || productId.equals("yearly_subscription") || productId.equals("weekly_subscription")) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
            // apply writes in the background, so the flag is in memory at once, but disk
            // persistence is not waited on.
            editor.putBoolean("ads_free", true);
            editor.apply();
            // This is the same preferences.editor read again, so the id is added to that editor
            // and saved by a second apply.
            SharedPreferences.Editor skuEditor = (SharedPreferences.Editor) preferences.editor;
            skuEditor.putString("active_sku", productId);
            skuEditor.apply();
            Log.d("AdsFreeActivity", "Subscription saved: " + productId);
        }
    }
}
