/*
 * Turns the responses of the two inbox requests into EmailMessage objects and moves
 * InboxFragment's load chain forward. The kind value selects the role: 0 parses the first source's
 * JSON object, 3 handles its failure, 1 parses the second source's JSON array and 2 handles its
 * failure. All four listeners share the list created by loadEmails, so the first source's messages
 * are already present when the second adds its own. First-source paths end in deliverMessages and
 * second-source paths in showMessages. The exception is a parse error on the second source, which
 * only stops the refresh spinner.
 */
package app.inbox;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvonia.tempmail.model.EmailMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.PreferencesManager;

public final class InboxResponseListener implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final InboxFragment fragment;
    /**
     * Owned by one loadEmails call and mutated in place; all four listeners of that load hold this
     * same list.
     */
    public final List messages;

    public InboxResponseListener(InboxFragment fragment, List list, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.messages = list;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 2:
                // The first source's messages are still shown; the empty view only when neither
                // source added a message.
                this.fragment.showMessages(this.messages);
                break;
            default:
                // Reached by kind 3 (first source failed), which goes on to the second source and
                // keeps the chain alive.
                this.fragment.deliverMessages(this.messages);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        switch (this.kind) {
            case 0: {
                List messages = this.messages;
                JSONObject object = (JSONObject) response;
                InboxFragment fragment = this.fragment;
                try {
                    // A response without a true "status" adds nothing but still continues to the
                    // second source below.
                    if (object.optBoolean("status", false)) {
                        JSONObject data = object.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("messages");
                            if (array != null) {
                                // Each message is inserted at index 0, reversing the server order:
                                // an array [a, b, c] becomes [c, b, a].
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    EmailMessage message = new EmailMessage();
                                    message.setId(jsonObject.optString("id", ""));
                                    message.setReceivedAt(jsonObject.optString("receivedAt", ""));
                                    String from = jsonObject.optString("from", "");
                                    String fromEmail = jsonObject.optString("from_email", "");
                                    // An empty or missing "from" falls back to "from_email", which
                                    // may itself be empty.
                                    if (from.isEmpty()) {
                                        from = fromEmail;
                                    }
                                    message.setFrom(from);
                                    message.setSubject(jsonObject.optString("subject", ""));
                                    String content = jsonObject.optString("content", "");
                                    boolean isHtml = jsonObject.optBoolean("html", false);
                                    String preview;
                                    if (isHtml) {
                                        // Strip tags so the preview shows plain text
                                        preview = content.replaceAll("<[^>]+>", "").trim();
                                    } else {
                                        preview = content;
                                    }
                                    // An empty preview falls back to the subject; for example, an
                                    // HTML body of "<p> </p>" strips and trims to nothing.
                                    if (preview.isEmpty()) {
                                        preview = message.getSubject();
                                    }
                                    message.setBodyPreview(preview);
                                    // Exactly one of bodyHtml and bodyText receives the content:
                                    // HTML content goes to bodyHtml with bodyText null, and plain
                                    // content the other way round.
                                    message.setBodyHtml(isHtml ? content : null);
                                    if (isHtml) {
                                        content = null;
                                    }
                                    message.setBodyText(content);
                                    JSONArray attachments = jsonObject.optJSONArray("attachments");
                                    message.setAttachmentsCount(attachments != null ? attachments.length() : 0);
                                    message.setApiType("old");
                                    PreferencesManager prefs = fragment.prefs;
                                    String key = "starred_" + message.getId();
                                    // This is the same key that InboxActionListener.onStarClick
                                    // writes, so a saved star survives reloads; unknown ids
                                    // default to unstarred.
                                    message.setStarred(((SharedPreferences) prefs.sharedPreferences).getBoolean(key, false));
                                    messages.add(0, message);
                                }
                            }
                        }
                    } else {
                        Log.w("InboxFragment", "Sample Service inbox status=false: " + object.toString());
                    }
                    fragment.deliverMessages(messages);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getJSONObject throws when an entry is not an object; messages parsed before
                    // it stay in the list and the chain still moves on.
                    fragment.deliverMessages(messages);
                }
                return;
            }
            default: {
                // Unlike the first source, fields are read with getString, which throws
                // JSONException when a field is missing.
                JSONArray array = (JSONArray) response;
                InboxFragment fragment = this.fragment;
                List messages = this.messages;
                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        EmailMessage message = new EmailMessage();
                        message.setId(jsonObject.getString("id"));
                        message.setReceivedAt(jsonObject.getString("created_at"));
                        message.setFrom(jsonObject.getString("from"));
                        message.setSubject(jsonObject.getString("subject"));
                        message.setBodyPreview(jsonObject.getString("body_text"));
                        message.setApiType("new");
                        PreferencesManager prefs = fragment.prefs;
                        String key = "starred_" + message.getId();
                        message.setStarred(((SharedPreferences) prefs.sharedPreferences).getBoolean(key, false));
                        // Index 0 again, so these messages land ahead of the first source's, each
                        // batch reversed: with [a, b] present and [c, d] arriving, the list
                        // becomes [d, c, a, b].
                        messages.add(0, message);
                    }
                    fragment.showMessages(messages);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure skips showMessages: earlier entries stay in the shared list,
                    // the adapter keeps its previous contents, and only the spinner is stopped.
                    fragment.swipeRefresh.setRefreshing(false);
                }
                return;
            }
        }
    }
}
