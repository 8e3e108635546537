/*
 * Turns taps on the ads-free subscription screen into actions, with one listener per view and the
 * int kind choosing the action in onClick. Kinds 0, 1, 11 and 12 close the screen or open the
 * policy, terms or store subscription pages. Kind 2 restores purchases through the activity's
 * billing client with a mode-1 BillingResponseListener, and 3 to 9, 13 and 14 pick a plan. Kind 10
 * switches the current purchase to the yearly product, and every other kind buys the selected
 * product. All state is read from the AdsFreeActivity, whose product details and active purchase,
 * set by BillingResponseListener, must exist before kind 10 or a purchase can proceed.
 */
package ads.free.billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.D;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.activity.AdsFreeActivity;

import builders.UpdateParamsBuilder;
import flow.UpdateParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles click events in the ads-free subscription screen.
 */
public final class AdsFreeClickListener implements View.OnClickListener {

    /**
     * Each value from 0 to 14 has its own branch; any value outside that range falls through to
     * the purchase flow at the end of onClick.
     */
    public final int kind;

    /**
     * Supplies the Context for toasts and intents, along with the billing client, product details,
     * active purchase and preferences that the branches read.
     */
    public final AdsFreeActivity activity;

    public AdsFreeClickListener(AdsFreeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each branch ends with return, so one action runs per tap and the order of the checks does
     * not change the outcome.
     */
    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // Close the screen
            activity.finish();
            return;
        }

        if (kind == 1) {
            // Handle privacy policy click
            String webUrl = activity.getString(R.string.default_privacy_policy_url);
            // Starting an ACTION_VIEW intent throws ActivityNotFoundException when nothing can
            // open the URL; the catch turns that, or any other failure, into a toast instead of a
            // crash.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "Unable to open Privacy Policy", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (kind == 2) {
            // Restore existing subscriptions
            com.android.billingclient.api.c billingClient = activity.billingClient;
            // The billing client may be unset; checking first avoids a NullPointerException and
            // tells the user instead.
            if (billingClient == null) {
                Toast.makeText(activity, "Billing not ready", Toast.LENGTH_SHORT).show();
            } else {
                a_2 queryParams = new a_2();
                queryParams.a = "subs";
                // Mode 1 selects the restore branch of BillingResponseListener's purchases
                // callback, which saves the first purchase returned and shows the restored dialog,
                // or shows the no-purchases toast when the list is empty.
                billingClient.d(queryParams.a(), new BillingResponseListener(activity, 1));
            }
            return;
        }

        if (kind == 12) {
            // Handle terms and conditions click
            String webUrl = activity.getString(R.string.default_terms_url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, "Unable to open Terms", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (kind == 11) {
            // Open active subscription management in Play Store
            SharedPreferences preferences = (SharedPreferences) activity.preferences.sharedPreferences;
            // Defaults to the empty string, which is treated as no stored subscription, so a
            // missing key never produces a management URL.
            String activeSKU = preferences.getString("active_sku", "");

            if (activeSKU.isEmpty()) {
                Toast.makeText(activity, "No active subscription found.", Toast.LENGTH_SHORT).show();
                return;
            }

            String baseUrl = "https://play.google.com/store/account/subscriptions";
            // For sku weekly_subscription the query becomes ?sku=weekly_subscription&package=
            // followed by the app's package name.
            String manageUrl = baseUrl + "?sku=" + activeSKU + "&package=" + activity.getPackageName();

            // resolveActivity is checked before starting, so the no-handler case becomes a long
            // toast instead of the exception that the policy and terms branches catch.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(manageUrl));

            // Check if there's an activity that can handle this intent
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "No application can handle this request. Please install a web browser.", Toast.LENGTH_LONG).show();
            }
            return;
        }

        // Select the monthly plan
        if (kind == 3) {
            // Plan kinds fall into three groups: 3, 6 and 9 pick monthly, 4, 7 and 13 pick yearly,
            // and 5, 8 and 14 pick weekly.
            activity.selectPlan("monthly");
            return;
        }

        // Select the yearly plan
        if (kind == 4) {
            activity.selectPlan("yearly");
            return;
        }

        // Select the weekly plan
        if (kind == 5) {
            activity.selectPlan("weekly");
            return;
        }

        if (kind == 6) {
            activity.selectPlan("monthly");
            return;
        }

        if (kind == 7) {
            activity.selectPlan("yearly");
            return;
        }

        if (kind == 8) {
            activity.selectPlan("weekly");
            return;
        }

        if (kind == 9) {
            activity.selectPlan("monthly");
            return;
        }

        if (kind == 13) {
            activity.selectPlan("yearly");
            return;
        }

        if (kind == 14) {
            activity.selectPlan("weekly");
            return;
        }

        // Switch the current subscription to the yearly subscription
        if (kind == 10) {
            // BillingResponseListener sets yearlyDetails when product details arrive and
            // activePurchase when purchases are queried; until both exist, the else branch asks
            // the user to wait and reloads products.
            l_2 yearlyProduct = activity.yearlyDetails;
            Purchase currentPurchase = activity.activePurchase;

            if (yearlyProduct != null && currentPurchase != null) {
                // Get the available offer for the yearly subscription
                List<k_2> offers = yearlyProduct.h;

                if (offers != null && !offers.isEmpty()) {
                    // The list was checked non-empty just above, so index 0 exists; the first
                    // offer is the one used for the switch.
                    String offerToken = offers.get(0).a;

                    D paramsBuilder = new D();
                    paramsBuilder.y = yearlyProduct;

                    // Take the product's default offer token if there is one
                    if (yearlyProduct.a() != null) {
                        // When a() returns null this step is skipped and nothing is stored before
                        // the offer value below.
                        String defaultOfferToken = yearlyProduct.a().a;
                        if (defaultOfferToken != null) {
                            paramsBuilder.z = defaultOfferToken;
                        }
                    }

                    // Manually set the offer token
                    if (TextUtils.isEmpty(offerToken)) {
                        // The exception is not caught anywhere in onClick, so an empty value ends
                        // the tap with an uncaught exception rather than a toast.
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    // This assignment runs whenever the empty check passes, so any default value
                    // stored just before is replaced by the first offer's value.
                    paramsBuilder.z = offerToken;

                    // Validate product details
                    if ((l_2) paramsBuilder.y == null) {
                        // yearlyProduct was null-checked on entry to this branch, so this check
                        // does not fire on this path.
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }

                    // Construct the ProductDetailsParams
                    d productDetailsParams = new d(paramsBuilder);

                    // Build the subscription update parameters
                    UpdateParamsBuilder subscriptionUpdateParamsBuilder = new UpdateParamsBuilder('\0', 3);
                    // The token is looked up under "token" first, and under "purchaseToken" when
                    // that key is absent.
                    String oldPurchaseToken = currentPurchase.c.optString("token", currentPurchase.c.optString("purchaseToken"));

                    // Exactly one of the old purchase token and the original external transaction id is required
                    boolean hasOldPurchase = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty(null);
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    if (!hasOldPurchase && !hasExternalTransactionId) {
                        throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                    }

                    subscriptionUpdateParamsBuilder.oldToken = oldPurchaseToken; // Set the old purchase token
                    subscriptionUpdateParamsBuilder.replacementMode = 5; // Set subscription replacement mode
                    subscriptionUpdateParamsBuilder.externalTransactionId = null; // No original external transaction id

                    // Construct the billing flow parameters
                    D billingFlowParamsBuilder = new D();
                    // These first update params, with replacement mode 0, go into z and are
                    // replaced further down, so only the copy carrying the old token and mode 5
                    // reaches the final build.
                    UpdateParams subUpdateParams = new UpdateParams(2);
                    subUpdateParams.replacementMode = 0; // Default replacement mode
                    subUpdateParams.initialized = true;
                    billingFlowParamsBuilder.z = subUpdateParams;
                    // A mutable ArrayList holding the single product entry built above.
                    billingFlowParamsBuilder.y = new ArrayList<>(Collections.singletonList(productDetailsParams));
                    // Apply the subscription update parameters
                    UpdateParams subscriptionUpdateParams = new UpdateParams(2);
                    // Copies the three values set on the UpdateParamsBuilder into a fresh
                    // UpdateParams instance.
                    subscriptionUpdateParams.oldToken = (String) subscriptionUpdateParamsBuilder.oldToken; // Old purchase token
                    subscriptionUpdateParams.replacementMode = subscriptionUpdateParamsBuilder.replacementMode; // Replacement mode
                    subscriptionUpdateParams.externalTransactionId = (String) subscriptionUpdateParamsBuilder.externalTransactionId; // Original external transaction id
                    billingFlowParamsBuilder.z = subscriptionUpdateParams; // Apply subscription update params

                    // Build the final parameters
                    e_2 flowParams = billingFlowParamsBuilder.l();

                    // Launch the billing flow
                    activity.billingClient.b(activity, flowParams);
                } else {
                    Toast.makeText(activity, "No available offers for the yearly subscription", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when either the yearly details or the active purchase is still missing;
                // products are loaded again so that a later tap may find both filled in.
                Toast.makeText(activity, "Please wait while we retrieve subscription details.", Toast.LENGTH_SHORT).show();

                // Re-query subscription details
                activity.loadProducts();
            }
            return;
        }

        // Start the purchase flow for the selected subscription
        if (activity.selectedProductDetails != null) {
            // The steps mirror the yearly switch branch, except that no old purchase token or
            // replacement mode 5 is supplied; only the default update params with mode 0 are sent.
            List<k_2> offers = activity.selectedProductDetails.h;

            if (offers != null && !offers.isEmpty()) {
                // Get the offer token for the selected subscription
                String offerToken = offers.get(0).a;

                // Holds the single product entry passed to the flow; it is copied into a new
                // ArrayList below.
                ArrayList<d> productParams = new ArrayList<>();
                D paramsBuilder = new D();
                paramsBuilder.y = activity.selectedProductDetails;

                // Take the product's default offer token if there is one
                if (activity.selectedProductDetails.a() != null) {
                    String defaultOfferToken = activity.selectedProductDetails.a().a;
                    if (defaultOfferToken != null) {
                        paramsBuilder.z = defaultOfferToken;
                    }
                }

                // Manually set the offer token
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                // Overrides any default offer value stored just above, as in the yearly branch.
                paramsBuilder.z = offerToken;

                // Validate product details
                if ((l_2) paramsBuilder.y == null) {
                    throw new NullPointerException(
                            "ProductDetails is required for constructing ProductDetailsParams.");
                }
                productParams.add(new d(paramsBuilder));

                // Create subscription params
                D subscriptionParamsBuilder = new D();

                // Initialize with default values
                UpdateParams subBuilder = new UpdateParams(2);
                // Mode 0 with initialized set is the only update params this flow supplies.
                subBuilder.replacementMode = 0;
                subBuilder.initialized = true;
                subscriptionParamsBuilder.z = subBuilder;

                subscriptionParamsBuilder.y = new ArrayList<>(productParams);

                // Build the final parameters
                e_2 billingFlowParams = subscriptionParamsBuilder.l();
                activity.billingClient.b(activity, billingFlowParams);
            } else {
                Toast.makeText(activity, "No available offers for this subscription", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when no plan has been selected yet; kinds 3 to 9, 13 and 14 are the ones
            // that call selectPlan.
            Toast.makeText(activity, "Please select a subscription package", Toast.LENGTH_SHORT).show();
        }
    }
}
