package ads.free.billing;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.D;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.g;
import com.android.billingclient.api.l_2;
import com.zalvonia.tempmail.activity.AdsFreeActivity;

import tasks.ToastRunnable;

import app.tasks.TaskCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Central listener for handling responses from Google Play Billing:
 * - ProductDetailsResponseListener: Fetch subscription details
 * - PurchasesResponseListener: Query active purchases
 * - PurchasesUpdatedListener: Handle purchase updates
 */
public final class BillingResponseListener implements ProductDetailsResponseListener,
        PurchasesResponseListener, PurchasesUpdatedListener {

    public final int mode;

    public final AdsFreeActivity activity;

    public BillingResponseListener(AdsFreeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Fetch and display product details from Google Play.
     */
    @Override
    public void a(g billingResult, D response) {
        // Iterate over product details and set them to corresponding subscription
        // objects and update text views
        if (billingResult.a == 0) {
            List<l_2> productDetailsList = (List<l_2>) response.y;
            if (productDetailsList != null) {
                for (l_2 productDetails : productDetailsList) {
                    String productId = productDetails.c; // Get the product ID

                    // Check the package name and set the corresponding text view
                    if ("monthly_subscription".equals(productId)) {
                        // Monthly subscription
                        activity.fetchPrice(productDetails, activity.monthlyPrice, "monthly");
                    } else if ("monthly_subscription_trial".equals(productId)) {
                        // Monthly trial subscription
                        activity.monthlyTrialDetails = productDetails;
                    } else if ("yearly_subscription".equals(productId)) {
                        // Yearly subscription
                        activity.yearlyDetails = productDetails;
                        activity.fetchPrice(productDetails, activity.yearlyPrice, "yearly"); // Yearly
                    } else if ("weekly_subscription".equals(productId)) {
                        // Weekly subscription
                        activity.weeklyDetails = productDetails;
                        activity.fetchPrice(productDetails, activity.weeklyPrice, "weekly"); // Weekly
                    }
                }
            }

            // Check if the user is already subscribed
            SharedPreferences preferences = (SharedPreferences) activity.preferences.sharedPreferences;
            boolean isSubscribed = preferences.getBoolean("ads_free", false);

            if (!isSubscribed) {
                // Preselect the monthly plan
                activity.runOnUiThread(new DialogRunnable(activity, 0));
            }
        } else {
            // Handle any errors
            Log.e("Billing", "Error fetching product details: " + billingResult.c);
        }
    }


    /**
     * Restores purchases or shows the next billing date of the active subscription.
     */
    @Override
    public void g(g billingResult, List<Purchase> purchases) {
        switch (mode) {
            case 1:
                // Restore the subscription if valid
                if (billingResult.a == 0) {
                    if (purchases != null && !purchases.isEmpty()) {
                        activity.savePurchase(purchases.get(0));
                        activity.runOnUiThread(new DialogRunnable(activity, 2));
                    } else {
                        // No purchases to restore
                        activity.runOnUiThread(new DialogRunnable(activity, 3));
                    }
                } else {
                    // Error restoring subscriptions
                    activity.runOnUiThread(new ToastRunnable(activity, 2, billingResult));
                }
                break;
            default:
                // Display active subscription end date or prompt new users to subscribe
                if (billingResult.a == 0) {
                    if (purchases != null && !purchases.isEmpty()) {
                        Purchase purchase = purchases.get(0);
                        activity.activePurchase = purchase;

                        // Get the purchase time in milliseconds
                        long purchaseTimeMillis = purchase.c.optLong("purchaseTime");
                        Date purchaseDate = new Date(purchaseTimeMillis);  // Convert milliseconds to a Date object

                        // Determine the subscription duration based on product ID
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(purchaseDate);  // Set calendar to the purchase date

                        String sku = (String) purchase.a().get(0);  // Assuming a single SKU per purchase
                        if (sku.equals("monthly_subscription_trial") || sku.equals("monthly_subscription")) {
                            calendar.add(Calendar.MONTH, 1);  // Add 1 month for monthly subscription
                        } else if (sku.equals("yearly_subscription")) {
                            calendar.add(Calendar.YEAR, 1);   // Add 1 year for annual subscription
                        } else if (sku.equals("weekly_subscription")) {
                            calendar.add(Calendar.WEEK_OF_YEAR, 1);   // Add 1 week for weekly subscription
                        }

                        // Get the next billing date (end of subscription period)
                        Date nextBillingDate = calendar.getTime();

                        // Format the next billing date
                        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
                        String formattedNextBillingDate = formatter.format(nextBillingDate);

                        // Show the subscription end date
                        activity.runOnUiThread(new ToastRunnable(activity, 3, formattedNextBillingDate));
                    } else {
                        // No active subscriptions
                        Log.e("Billing", "No active subscriptions found");
                        activity.runOnUiThread(new DialogRunnable(activity, 4));
                    }
                } else {
                    // Error querying purchases
                    Log.e("Billing", "Error querying purchases: " + billingResult.c);
                }
                break;
        }
    }

    /**
     * Handles purchase updates such as new purchases or restored subscriptions.
     */
    @Override
    public void c(g billingResult, List<Purchase> purchases) {
        // Check if there were errors in the purchase process
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {

                // Check the purchase state
                int purchaseState = purchase.c.optInt("purchaseState", 1);

                // Skip pending purchases (raw state 4)
                if (purchaseState != 4) {

                    // Retrieve the ads-free flag from SharedPreferences to check if already purchased
                    SharedPreferences preferences = (SharedPreferences) activity.preferences.sharedPreferences;
                    boolean adsFree = preferences.getBoolean("ads_free", false);

                    if (adsFree) {
                        Log.d("AdsFreeActivity", "Subscription is already active. Skipping purchase handling.");
                        continue;
                    }

                    // Check if the purchase is already acknowledged
                    boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                    if (!isAcknowledged) {
                        // If the purchase is not acknowledged, acknowledge it
                        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        a_2 acknowledgeParams = new a_2();
                        acknowledgeParams.a = purchaseToken;
                        // Acknowledge the purchase
                        activity.billingClient.a(acknowledgeParams, new TaskCallback(activity, 6, purchase));
                    } else {
                        // Handle the acknowledged purchase
                        activity.savePurchase(purchase);

                        // Show success dialog for new purchase
                        if (activity.isSuccessDialogShowing) {
                            Log.d("AdsFreeActivity", "Subscription success dialog is already showing.");
                        } else {
                            activity.isSuccessDialogShowing = true;
                            // Show the success dialog
                            activity.runOnUiThread(new DialogRunnable(activity, 1));
                        }

                        // Change button to "Subscribed"
                        if (activity.subscribeButton != null) {
                            activity.subscribeButton.setEnabled(false); // Disable the button
                            activity.subscribeButton.setText("Subscribed"); // Change the button text
                        }
                    }
                }
            }
        }
    }
}
