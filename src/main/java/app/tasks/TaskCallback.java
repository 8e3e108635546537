/*
 * Bundles many unrelated callback interfaces into one class whose instances carry an owner, a
 * payload and an integer kind, all fixed at construction. Each interface method casts owner and
 * payload to the types it expects, and several of them branch on kind to choose among alternative
 * behaviours. The uses include recording Remote Config fetch outcomes, running the real-time
 * connection and its retry logic, and reacting to a billing acknowledgment. Others parse Volley
 * responses for the mail screens, pad views for window insets, and forward events to services,
 * animators and Firebase components. No state is shared between calls beyond the three final
 * fields and the objects they point to.
 */
package app.tasks;

import completion.CompletionCallback;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.V_2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.volley.Response;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.zalvonia.tempmail.activity.AdsFreeActivity;
import com.zalvonia.tempmail.activity.DetailsActivity;

import ads.free.billing.DialogRunnable;
import ui.mail.AccountAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Which concrete types owner and payload must be depends entirely on which interface method is
 * invoked and on kind; a callback built with mismatched arguments fails with ClassCastException at
 * the cast, not at construction.
 */
public final class TaskCallback implements Continuation, ComponentFactory, SynchronizationGuard.CriticalSection, AcknowledgePurchaseResponseListener, OnApplyWindowInsetsListener, Response.Listener, CancellationSignal.OnCancelListener, CallbackToFutureAdapter.Resolver, Deferred.DeferredHandler, OnCompleteListener {

    /**
     * Read only by h (0, 1, 2, anything else), onResponse (8 or anything else), execute (4 or
     * anything else) and j (3 or anything else); the remaining callbacks ignore it.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The parameter order (owner, kind, payload) differs from the field order, so callers must
     * pass the owner first.
     */
    public TaskCallback(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * On the j() branch it stores status -1 and the payload Date as the last fetch time. Otherwise
     * it reads the task's exception: a throttling exception marks the metadata throttled, any
     * other marks it failed, and a null exception records nothing. The same task is returned so
     * the chain continues with the original result.
     */
    private final Object handleFetchResult(com.google.android.gms.tasks.k_2 task) {
        FetchHandler fetcher = (FetchHandler) this.owner;
        Date date = (Date) this.payload;
        if (task.j()) {
            FetchMetadata store = fetcher.metadata;
            // Both preference values are written in one editor under the store's lock, so other
            // code holding that lock never sees the status without its matching time.
            synchronized (store.lock) {
                store.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception error = task.g();
            if (error != null) {
                if (error instanceof com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException) {
                    FetchMetadata store = fetcher.metadata;
                    store.markThrottled();
                } else {
                    FetchMetadata store = fetcher.metadata;
                    store.markFailed();
                }
            }
        }
        return task;
    }

    /**
     * The task argument is not read; the connection comes from the payload task. After the finally
     * block decides between throttling, error propagation and retry, the connection and stream
     * handler are cleared and an already-completed null task is returned.
     */
    private final Object connectAndStream(com.google.android.gms.tasks.k_2 task) {
        com.google.android.gms.tasks.k_2 connectTask = (com.google.android.gms.tasks.k_2) this.payload;
        RealtimeClient client = (RealtimeClient) this.owner;

        InputStream errorStream = null;
        InputStream inputStream = null;
        // Stays null when connecting fails before a status is read; the finally block treats a
        // null status as retryable while in the foreground.
        Integer responseCode = null;

        try {
            if (connectTask.j()) {
                client.connection = (HttpURLConnection) connectTask.h();
                inputStream = client.connection.getInputStream();
                errorStream = client.connection.getErrorStream();
                responseCode = client.connection.getResponseCode();
                // Any status other than 200 skips opening the stream but still falls through to
                // the finally block, which decides what happens next.
                if (responseCode == 200) {
                    synchronized (client) {
                        // A successful connect restores the retry budget to 8 and clears the
                        // backoff before listening starts.
                        client.retriesRemaining = 8;
                    }
                    client.retryMetadata.setBackoff(0, FetchMetadata.NO_BACKOFF_TIME);
                    client.streamHandler = client.openStream(client.connection);
                    client.streamHandler.listen();
                }
            } else {
                Exception e2 = connectTask.g();
                // Wrapping the task's failure in an IOException routes it through the same catch
                // as stream errors.
                throw new IOException(e2);
            }
        } catch (IOException e2) {
            // In the background the failure goes to onBackgroundFailure instead of the debug log.
            if (client.inBackground) {
                client.onBackgroundFailure();
            } else {
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e2);
            }
        } finally {
            client.closeStreams(inputStream, errorStream);
            client.setConnectionActive(false);
            boolean shouldThrottle = false;
            // For example, a background attempt that received 503 leaves shouldThrottle false and
            // the code is neither null nor 200, so the next branch propagates a server exception
            // carrying 503.
            if (!client.inBackground && (responseCode == null || RealtimeClient.isRetryable(responseCode))) {
                shouldThrottle = true;
            }
            if (shouldThrottle) {
                long currentTimeMillis = System.currentTimeMillis();
                client.recordFailedConnection(new Date(currentTimeMillis));
            }
            // A 403 replaces the generic text with the message read from the error stream. A
            // missing status in the background leads to a retry.
            if (!shouldThrottle && responseCode != null && responseCode != 200) {
                String errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    errorMessage = RealtimeClient.readErrorMessage(client.connection.getErrorStream());
                }
                client.propagateError(new com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException(responseCode, 0, errorMessage));
            } else {
                // Reached when the attempt was throttled or when the status is null or 200, so a
                // stream that ends after a successful connect also leads to a reconnect.
                client.retryConnection();
            }
        }
        // These resets run only if the finally block completes without throwing.
        client.connection = null;
        client.streamHandler = null;
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    /**
     * A value of 0 in the result's a field is treated as success: the purchase is saved, the
     * success dialog is shown at most once and the subscribe button is locked; any other value
     * only logs the result's c field.
     */
    @Override
    public void a(com.android.billingclient.api.g result) {
        AdsFreeActivity activity = (AdsFreeActivity) this.owner;
        int i = result.a;
        Purchase purchase = (Purchase) this.payload;
        if (i == 0) {
            activity.savePurchase(purchase);
            if (activity.isSuccessDialogShowing) {
                Log.d("AdsFreeActivity", "Subscription success dialog is already showing.");
            } else {
                // The flag is set before the dialog is posted, so a second success callback
                // arriving before the dialog appears is caught by the check above.
                activity.isSuccessDialogShowing = true;
                // Dialog work is posted to the UI thread with runOnUiThread.
                activity.runOnUiThread(new DialogRunnable(activity, 1));
            }
            View subscribeButton = activity.subscribeButton;
            // A null button just skips the button update; the purchase is still saved and the
            // dialog still shown.
            if (subscribeButton != null) {
                subscribeButton.setEnabled(false);
                activity.subscribeButton.setText("Subscribed");
            }
        } else {
            Log.e("AdsFreeActivity", "Purchase acknowledgment failed: " + result.c);
        }
    }

    @Override
    public void b() {
        // The null check runs before end(), so a null payload throws without ending the animator.
        V_2 operation = (V_2) this.payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "$operation");
        ((Animator) this.owner).end();
        // Level 2 is Log.VERBOSE, so the cancel message is built only when verbose logging is
        // enabled for the tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public void onResponse(Object result) {
        // Kind 8 expects a JSONArray of messages for the details screen; every other kind expects
        // the JSONObject answer to an account deletion.
        int i = this.kind;
        if (i == 8) {
            JSONArray details = (JSONArray) result;
            DetailsActivity activity = (DetailsActivity) this.owner;
            // Refreshing stops before parsing, so the indicator clears even when parsing later
            // fails.
            activity.swipeRefresh.setRefreshing(false);
            Log.d("DetailsActivity", "Received email details: " + details.toString());
            try {
                JSONObject selectedMessage = null;
                // Linear scan for the message whose id equals the payload; if several match, the
                // first one wins.
                for (int i1 = 0; i1 < details.length(); i1++) {
                    JSONObject message = details.getJSONObject(i1);
                    if (message.getString("id").equals((String) this.payload)) {
                        selectedMessage = message;
                        break;
                    }
                }
                if (selectedMessage != null) {
                    activity.detailsLayout.setVisibility(View.VISIBLE);
                    String createdAt = selectedMessage.getString("created_at");
                    String from = selectedMessage.getString("from");
                    String subject = selectedMessage.getString("subject");
                    String bodyHtml = selectedMessage.getString("body_html");
                    Log.d("DetailsActivity", "Raw 'from' string: " + from);
                    // Turns literal backslash-u escape text for angle brackets into real brackets
                    // so the pattern below can find the address part.
                    from = from.replace("\\u003C", "<").replace("\\u003E", ">");
                    String name = "";
                    String email = "";
                    final String finalAvatarText;
                    // For input shaped like "Name" <addr> group 1 yields Name without its quotes
                    // and group 2 yields addr; input with no angle brackets does not match, so the
                    // whole trimmed string becomes the email and the name stays empty.
                    Pattern regexPattern = Pattern.compile("\"?(.*?)\"?\\s*<(.+?)>");
                    Matcher regexParsing = regexPattern.matcher(from);
                    if (regexParsing.find()) {
                        name = regexParsing.group(1).trim();
                        email = regexParsing.group(2).trim();
                    } else {
                        email = from.trim();
                    }
                    Log.d("DetailsActivity", "Parsed name: " + name);
                    Log.d("DetailsActivity", "Parsed email: " + email);
                    // The avatar shows the first character of the name, falling back to the
                    // email's first character, and is empty when both are empty.
                    if (!name.isEmpty()) {
                        char avatarText = name.charAt(0);
                        finalAvatarText = String.valueOf(avatarText);
                    } else if (!email.isEmpty()) {
                        char avatarText = email.charAt(0);
                        finalAvatarText = String.valueOf(avatarText);
                    } else {
                        finalAvatarText = "";
                    }
                    activity.avatarText.setText(finalAvatarText);
                    activity.senderName.setText(name);
                    activity.senderEmail.setText(email);
                    activity.showDate(createdAt);
                    activity.subjectText.setText(subject);
                    activity.showBody(bodyHtml);
                } else {
                    activity.detailsLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "Email message not found.", Toast.LENGTH_SHORT).show();
                    Log.e("DetailsActivity", "Email message with ID " + (String) this.payload + " not found.");
                }
            } catch (org.json.JSONException e2) {
                Log.e("DetailsActivity", "JSON Parsing error: " + e2.getMessage());
                e2.printStackTrace();
                Toast.makeText(activity, "Failed to parse email details.", Toast.LENGTH_SHORT).show();
            }
        } else {
            JSONObject response = (JSONObject) result;
            AccountAdapter adapter = (AccountAdapter) this.owner;
            Context context = adapter.context;
            try {
                // getBoolean throws if status is missing, which lands in the catch below.
                boolean success = response.getBoolean("status");
                if (success) {
                    SQLiteDatabase db = adapter.database.getWritableDatabase();
                    // Removes only the local row whose email equals the payload; zero rows
                    // affected means no matching account was stored.
                    int rowsAffected = db.delete("user_credentials", "email = ?", new String[]{(String) this.payload});
                    db.close();
                    if (rowsAffected > 0) {
                        Toast.makeText(context, "Email deleted successfully", Toast.LENGTH_SHORT).show();
                        // The emailDeleted broadcast is sent only after a row was really removed,
                        // so listeners react only to actual deletions.
                        Intent intent = new Intent("emailDeleted");
                        broadcast.LocalBroadcaster broadcaster = broadcast.LocalBroadcaster.getInstance(context);
                        broadcaster.sendBroadcast(intent);
                    } else {
                        Toast.makeText(context, "Failed to delete from local database", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // optString supplies the generic text when the response has no message.
                    String message = response.optString("message", "Failed to delete email");
                    // A server answer that the address does not exist, compared ignoring case, is
                    // handled like a success and the local row is removed as well.
                    if ("tempmail: email not exist".equalsIgnoreCase(message)) {
                        SQLiteDatabase db = adapter.database.getWritableDatabase();
                        int rowsAffected = db.delete("user_credentials", "email = ?", new String[]{(String) this.payload});
                        db.close();
                        if (rowsAffected > 0) {
                            Toast.makeText(context, "Email deleted successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent("emailDeleted");
                            broadcast.LocalBroadcaster broadcaster = broadcast.LocalBroadcaster.getInstance(context);
                            broadcaster.sendBroadcast(intent);
                        } else {
                            Toast.makeText(context, "Failed to delete from local database", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other server message is shown to the user unchanged.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "Error parsing response", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The owner must be a non-null Deferred; the completer is handed to a CompletionCallback
        // registered through the job's b0 method, and the payload is returned unchanged.
        Job job = (kotlinx.coroutines.Deferred) this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(job, "$this_asListenableFuture");
        job.b0(new CompletionCallback(completer, 1, job));
        return this.payload;
    }

    @Override
    public Object execute() {
        // Kind 4 records the payload events as sent; every other kind treats the payload as a map
        // from name to count.
        if (this.kind != 4) {
            Uploader schedulingService = (Uploader) this.owner;
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.payload).entrySet()) {
                // Each count is widened from Integer to long and recorded as dropped with reason
                // INVALID_PAYLOD; for example an entry with key k and value 3 records 3 drops
                // under k.
                long log = (long) ((Integer) entry.getValue()).intValue();
                LogEventDropped.Reason c2 = LogEventDropped.Reason.INVALID_PAYLOD;
                String key = (String) entry.getKey();
                schedulingService.metricsStore.recordDropped(log, c2, key);
            }
            return null;
        }
        ((Uploader) this.owner).eventStore.recordSuccess((Iterable) this.payload);
        return null;
    }

    @Override
    public void f(Provider provider) {
        ((Deferred.DeferredHandler) this.owner).f(provider);
        ((Deferred.DeferredHandler) this.payload).f(provider);
    }

    @Override
    public Object h(com.google.android.gms.tasks.k_2 task) {
        // Kinds 0 and 2 delegate to the private helpers above, kind 1 starts a fetch with 0L and
        // the payload map, and every other kind removes the payload key from the owner's b map
        // before passing the task through.
        switch (this.kind) {
            case 0:
                return handleFetchResult(task);
            case 1: {
                HashMap hashMap = (HashMap) (Map) this.payload;
                return ((FetchHandler) this.owner).fetch(task, 0L, hashMap);
            }
            case 2:
                return connectAndStream(task);
            default: {
                com.google.firebase.messaging.g owner = (com.google.firebase.messaging.g) this.owner;
                String key = (String) this.payload;
                // The removal synchronizes on the owner object itself, so it holds the same lock
                // as other code locking that instance.
                synchronized (owner) {
                    ((androidx.collection.SimpleArrayMap) owner.b).remove(key);
                }
                return task;
            }
        }
    }

    @Override
    public Object j(androidx.core.provider.c container) {
        // Kind 3 creates a component inside a trace section; every other kind builds a library
        // version from the owner name and a version extracted with the container's Context.
        if (this.kind != 3) {
            Context context = (Context) container.a(Context.class);
            String version = ((LibraryVersionComponent.VersionExtractor) this.payload).b(context);
            String name = (String) this.owner;
            return new com.google.firebase.platforminfo.AutoValue_LibraryVersion(name, version);
        } else {
            String name = (String) this.owner;
            com.google.firebase.components.b_2 component = (com.google.firebase.components.b_2) this.payload;
            try {
                // Both the normal path and the catch end the section, keeping trace begin and end
                // calls paired, and the original throwable is rethrown unchanged.
                Trace.beginSection(name);
                Object createdComponent = component.f.j(container);
                Trace.endSection();
                return createdComponent;
            } catch (Throwable th) {
                Trace.endSection();
                throw th;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Type 1 is the status bar and type 2 the navigation bar in WindowInsetsCompat.Type.
        int statusBarHeight = insets.getInsets(1).top;
        int navigationBarHeight = insets.getInsets(2).bottom;
        // Padding is added to the current value, so each dispatch adds again: a top padding of 8
        // with a 24-pixel status bar becomes 32, then 56 on a second pass.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        View owner = (View) this.owner;
        // Owner and payload are optional; either may be null and only the non-null ones get bottom
        // padding.
        if (owner != null) {
            owner.setPadding(owner.getPaddingLeft(), owner.getPaddingTop(), owner.getPaddingRight(), owner.getPaddingBottom() + navigationBarHeight);
        }
        TextView textView = (TextView) this.payload;
        if (textView != null) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom() + navigationBarHeight);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public void r(com.google.android.gms.tasks.k_2 task) {
        // Runs for any completed task, since the task is not read; the payload Intent goes to the
        // service's a method.
        EnhancedIntentService enhancedService = (EnhancedIntentService) this.owner;
        enhancedService.a((Intent) this.payload);
    }
}
