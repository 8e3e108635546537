/*
 * Handles the network replies and pull-to-refresh of the email details screen, with the mode fixed
 * at construction deciding how a reply is read. A refresh hides the details and reloads the
 * current message according to the activity's API type. Mode 1 responses read a delete result and
 * close the screen on success, while other modes fill in the sender, date, subject and body from a
 * details response. Errors are handled three ways: mode 0 logs and shows a toast, mode 2 toasts
 * the error's message, and any other mode silently hides the details.
 */
package ads.free.billing;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

// One class serves several callbacks of the details screen; mode picks which one.
public final class DetailsCallbacks implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final int mode;

    public final com.zalvonia.tempmail.activity.DetailsActivity activity;

    public DetailsCallbacks(com.zalvonia.tempmail.activity.DetailsActivity activity, int i) {
        this.mode=i;
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        final com.zalvonia.tempmail.activity.DetailsActivity mActivity = this.activity;
        mActivity.detailsLayout.setVisibility(View.GONE);
        if (mActivity.apiType.equals("old")) {
            mActivity.loadOld(mActivity.emailMessage.getId());
        } else if (mActivity.apiType.equals("new")) {
            mActivity.loadNew(mActivity.mailbox, mActivity.emailMessage.getId());
        }
    }

    @Override
    public void onResponse(Object response) {
        com.zalvonia.tempmail.activity.DetailsActivity ctx = this.activity;
        int modeSw=this.mode;
        JSONObject jSONObject=(JSONObject) response;

        switch (modeSw) {
            case 1:
                try {
                    // A missing or non-boolean status throws JSONException and leads to the same
                    // failure toast as a server refusal.
                    boolean success = jSONObject.getBoolean("status");
                    if (success) {
                        Toast.makeText(ctx, "Successfully deleted", Toast.LENGTH_SHORT).show();
                        // Only a successful delete closes the screen; a refusal keeps it open.
                        ctx.finish();
                    } else {
                        // optString falls back to the fixed text when the reply carries no
                        // message.
                        String message = jSONObject.optString("message", "Failed to delete");
                        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException jsonException) {
                    Toast.makeText(ctx, "Failed to delete", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // The spinner stops and the layout is shown before parsing, so a failed parse
                // still leaves the layout visible with its old content.
                ctx.swipeRefresh.setRefreshing(false);
                ctx.detailsLayout.setVisibility(View.VISIBLE);
                try {
                    boolean status = jSONObject.getBoolean("status");
                    if (status) {
                        // Any missing field throws JSONException, which is logged and reported
                        // as a failed load.
                        JSONObject data = jSONObject.getJSONObject("data");
                        String receivedAt = data.getString("receivedAt");
                        String fromEmail = data.getString("from_email");
                        String from = data.getString("from");
                        String subject = data.getString("subject");
                        String body = data.getString("content");
                        // The avatar shows the first character of the sender address, so an
                        // address starting with k gives k.
                        String initial = String.valueOf(fromEmail.charAt(0));
                        ctx.avatarText.setText(initial);
                        ctx.senderName.setText(from);
                        ctx.senderEmail.setText(fromEmail);
                        // Date and body go through activity helpers rather than plain setText.
                        ctx.showDate(receivedAt);
                        ctx.subjectText.setText(subject);
                        ctx.showBody(body);
                    } else {
                        Toast.makeText(ctx, "Failed to load message", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, "Failed to load message", Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        com.zalvonia.tempmail.activity.DetailsActivity ctx = this.activity;
        // Unlike mode 0 and the default, mode 2 leaves the spinner and the layout as they are.
        switch (mode) {
            case 0:
                Log.e("DetailsActivity", "Failed to fetch email details: " + volleyError.toString());
                volleyError.printStackTrace();
                ctx.swipeRefresh.setRefreshing(false);
                ctx.detailsLayout.setVisibility(View.GONE);
                Toast.makeText(ctx, "Failed to load email details. Please try again.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                volleyError.printStackTrace();
                Toast.makeText(ctx, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            default:
                volleyError.printStackTrace();
                ctx.swipeRefresh.setRefreshing(false);
                ctx.detailsLayout.setVisibility(View.GONE);
        }
    }

}
