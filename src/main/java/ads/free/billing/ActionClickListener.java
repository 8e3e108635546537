/*
 * Routes taps on the custom-email screen to the one activity passed in, and the mode fixed at
 * construction picks the action. Mode 0 starts mailbox creation, first showing a rewarded ad when
 * one is loaded and no reward is earned yet. Mode 1 queues a domain-list request, mode 2 fetches
 * domains through the activity, and mode 3 shows a confirmation dialog. Any other mode closes the
 * activity. Network results come back through ApiResponseHandler instances built here with their
 * own modes.
 */
package ads.free.billing;

import android.app.Dialog;

import dialogs.DialogBuilder;

import network.ByteBodyRequest;

public final class ActionClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final com.zalvonia.tempmail.activity.CustomEmailActivity activity;

    public ActionClickListener(com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity, int mode) {
        this.mode = mode;
        this.activity = customEmailActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        com.zalvonia.tempmail.activity.CustomEmailActivity customEmailActivity = this.activity;
        // Only 0 to 3 have their own branch, so any other value, such as 4, reaches default and
        // finishes the activity.
        switch (this.mode) {
            case 0:
                // A tap while isCreating is true does nothing, which keeps a second creation
                // request from starting while one is in flight.
                if (!customEmailActivity.isCreating) {
                    // Creation runs at once when the reward was already earned or no ad is loaded.
                    // Otherwise the ad is shown, and creation is left to the reward callback.
                    if (customEmailActivity.rewardEarned || customEmailActivity.rewardedAd == null) {
                        // ApiResponseHandler sets requestPending to true after a new-API domain
                        // list and to false after an old-API one, so this picks the creation route
                        // that matches the loaded domains.
                        if (customEmailActivity.requestPending) {
                            customEmailActivity.createNamedEmail();
                        } else {
                            customEmailActivity.migrateOldCredentials();
                            if (customEmailActivity.isOldApiActive()) {
                                customEmailActivity.createCustomEmail();
                            } else {
                                customEmailActivity.createRandomEmail();
                            }
                        }
                        return;
                    }
                    // onUserEarnedReward ignores the handler's mode, runs the same route choice as
                    // above, and then loads the next ad.
                    customEmailActivity.rewardedAd.show(customEmailActivity, new ApiResponseHandler(customEmailActivity, 4));
                    return;
                }
                return;
            case 1:
                customEmailActivity.highlightTab(customEmailActivity.randomTab);
                customEmailActivity.setLoading(true);
                // The handlers in modes 16 and 0 reach the default branch of onResponse (status
                // plus data.domains parsing) and case 0 of onErrorResponse.
                ByteBodyRequest request = new ByteBodyRequest(0, "https://service.example/api/domains/YOUR_API_KEY/all", null, new ApiResponseHandler(customEmailActivity, 16), new ApiResponseHandler(customEmailActivity, 0), 1);
                // The retry policy is applied before the request is queued, so the queued request
                // uses it.
                com.zalvonia.tempmail.activity.CustomEmailActivity.setRetryPolicy(request);
                customEmailActivity.requestQueue.add(request);
                return;
            case 2:
                customEmailActivity.highlightTab(customEmailActivity.customTab);
                customEmailActivity.fetchDomains();
                return;
            case 3:
                customEmailActivity.highlightTab(customEmailActivity.domainsTab);
                DialogBuilder builder = new DialogBuilder(customEmailActivity);
                androidx.appcompat.app.AlertController.AlertParams params = builder.params;
                params.mTitle = "Confirm Email Creation";
                params.mMessage = "Do you want to create a random email?";
                params.mIconId = 2131165412;
                // Yes goes to DialogClickListener in mode 1, while No only dismisses the dialog.
                DialogClickListener dialogClickListener = new DialogClickListener(customEmailActivity, 1);
                params.mPositiveButtonText = "Yes";
                params.mPositiveButtonListener = dialogClickListener;
                DismissDialogListener onClickListener = new DismissDialogListener();
                params.mNegativeButtonText = "No";
                params.mNegativeButtonListener = onClickListener;
                Dialog dialog = builder.create();
                // The buttons are recolored in onShow, after the dialog exists, by
                // DialogColorListener in mode 0.
                dialog.setOnShowListener(new DialogColorListener((Object) customEmailActivity, dialog, 0));
                dialog.show();
                return;
            default:
                customEmailActivity.finish();
                return;
        }
    }
}
