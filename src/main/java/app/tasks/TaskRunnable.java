/*
 * Deferred work item: one Runnable class carries up to three objects and an int kind, and run()
 * casts those objects to the types its kind expects before doing one action. Kind 0 passes a
 * string and a ConfigContainer to a BiConsumer. Kind 1 deletes an email over HTTP and reports back
 * on the UI thread. Kind 2 loads emoji metadata on a supplied executor. Kinds 3 and 4 finish
 * fragment view work. Kind 5 handles an intent and then signals completion. Kind 6 hands a context
 * and session data to SessionManager. The remaining kinds wrap gauge, trace or network data in a
 * Metric and dispatch it. Objects of the wrong type for a kind fail with ClassCastException.
 */
package app.tasks;

import tasks.ToastRunnable;
import effects.EffectInfo;
import metrics.GaugeData;
import metrics.Metric;
import metrics.MetricBuilder;
import metrics.NetworkRequestData;
import metrics.ProcessState;
import metrics.TraceData;
import session.SessionData;
import transport.MetricTransport;
import ads.free.billing.DeleteEmailRunnable;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import util.UrlBuilder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.V_2;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.session.SessionManager;
import com.zalvonia.tempmail.activity.DetailsActivity;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Deferred task; the kind picks which piece of work runs on the captured objects.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values outside 0 to 8 fall through to the network-metric
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * kind is the last argument even though it is the first field set.
     */
    public TaskRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.google.android.gms.common.util.BiConsumer) this.target).accept((String) this.payload, (ConfigContainer) this.extra);
                break;
            case 1:
                OkHttpClient okHttpClient = (OkHttpClient) this.payload;
                Request request = (Request) this.extra;
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                try {
                    // execute() blocks this thread until the response arrives, which is why the UI
                    // feedback is posted through runOnUiThread rather than shown here.
                    Response response = okHttpClient.newCall(request).execute();
                    try {
                        if (response.isSuccessful()) {
                            Log.d("EmailDeletion", "Email deleted successfully: " + response.body().string());
                            detailsActivity.runOnUiThread(new DeleteEmailRunnable(detailsActivity, 0));
                            detailsActivity.finish();
                        } else {
                            // A missing body is reported as "Unknown error", and that same text is
                            // what the toast shows.
                            String message = response.body() != null ? response.body().string() : "Unknown error";
                            Log.e("EmailDeletion", "Failed to delete email: " + response.code() + " " + message);
                            detailsActivity.runOnUiThread(new ToastRunnable(detailsActivity, 4, message));
                        }
                    } catch (Throwable error) {
                        if (response != null) {
                            try {
                                response.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    // Normal path: the response is closed once its body has been read.
                    response.close();
                } catch (Exception e) {
                    Log.e("EmailDeletion", "Error occurred", e);
                    detailsActivity.runOnUiThread(new DeleteEmailRunnable(detailsActivity, 1));
                }
                break;
            case 2:
                final androidx.emoji2.text.o_2 emojiLoader = (androidx.emoji2.text.o_2) this.target;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) this.payload;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    androidx.emoji2.text.g config = DefaultEmojiCompatConfig.create((Context) emojiLoader.a);
                    // Throwing here, instead of returning, routes the missing provider through the
                    // catch below so the callback still hears about the failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.r_2 repoLoader = (androidx.emoji2.text.r_2) ((EmojiCompat.MetadataRepoLoader) config.b);
                    // The executor is set while holding the loader's own lock object, so it does
                    // not race with other code that locks the same object.
                    synchronized (repoLoader.d_2) {
                        repoLoader.f = threadPoolExecutor;
                    }
                    ((EmojiCompat.MetadataRepoLoader) config.b).a(new androidx.emoji2.text.k_2(callback, threadPoolExecutor));
                    break;
                } catch (Throwable failure) {
                    // On any failure the callback gets onFailed and the executor is shut down, so
                    // its threads do not outlive a load that will never run.
                    callback.onFailed(failure);
                    threadPoolExecutor.shutdown();
                    break;
                }
            case 3:
                List list = (List) this.target;
                V_2 operation = (V_2) this.payload;
                // The contains check makes this idempotent: an operation already removed from the
                // list is not applied to its view a second time.
                if (list.contains(operation)) {
                    list.remove(operation);
                    View view = operation.c.mView;
                    int state = operation.a;
                    UrlBuilder.applyState(view, state);
                }
                break;
            case 4:
                androidx.fragment.app.j_2 controller = (androidx.fragment.app.j_2) this.target;
                View transitionView = (View) this.payload;
                EffectInfo animationInfo = (androidx.fragment.app.f_2) this.extra;
                // The view transition is ended first, and only then is the animation marked
                // complete.
                controller.a.endViewTransition(transitionView);
                animationInfo.complete();
                break;
            case 5:
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.target;
                Intent intent = (Intent) this.payload;
                com.google.android.gms.tasks.b_2 completion = (com.google.android.gms.tasks.b_2) this.extra;
                try {
                    enhancedIntentService.c(intent);
                    break;
                } finally {
                    completion.a(null);
                }
            case 6:
                SessionManager.b((SessionManager) this.target, (Context) this.payload, (SessionData) this.extra);
                break;
            case 7:
                MetricTransport transport = (MetricTransport) this.target;
                GaugeData gauge = (GaugeData) this.payload;
                MetricBuilder builder = Metric.newBuilder();
                // The builder is prepared before Metric.setGauge writes into builder.instance; the
                // trace and network branches follow the same order.
                builder.prepare();
                Metric.setGauge((Metric) builder.instance, gauge);
                transport.dispatch(builder, (ProcessState) this.extra);
                break;
            case 8:
                MetricTransport traceTransport = (MetricTransport) this.target;
                TraceData trace = (TraceData) this.payload;
                MetricBuilder traceBuilder = Metric.newBuilder();
                traceBuilder.prepare();
                Metric.setTrace((Metric) traceBuilder.instance, trace);
                traceTransport.dispatch(traceBuilder, (ProcessState) this.extra);
                break;
            // Kind 9, or any other value not listed above, takes this network-request branch.
            default:
                MetricTransport networkTransport = (MetricTransport) this.target;
                NetworkRequestData networkRequest = (NetworkRequestData) this.payload;
                MetricBuilder networkBuilder = Metric.newBuilder();
                networkBuilder.prepare();
                Metric.setNetworkRequest((Metric) networkBuilder.instance, networkRequest);
                networkTransport.dispatch(networkBuilder, (ProcessState) this.extra);
                break;
        }
    }
}
