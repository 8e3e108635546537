/*
 * Runnable that carries out one of fourteen unrelated deferred actions, chosen by the kind code y
 * and applied to two untyped operands, z and A, which each branch casts to the types it expects.
 * The branches deliver a future's outcome to a callback, finish a sign-in, remove lifecycle
 * callbacks, hand a typeface to a callback, notify constraint listeners, chain foreground info,
 * load or create an app set ID, attach a messaging service binder, complete tasks, resume a
 * continuation, relay a bundle or schedule work. Both constructors fix all three fields once, so a
 * given instance always runs the same branch.
 */
package com.google.common.util.concurrent;

import fonts.FontCallbackHolder;

import signin.SignInCoordinator;

import futures.FutureUtils;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.d;
import androidx.work.impl.model.i_2;
import androidx.work.impl.utils.l_2;

import appid.AppSetIdResult;

import appset.AppSetException;
import appset.AppSetStore;
import appset.LinkedHolder;

import auth.SignInResult;

import com.google.android.gms.cloudmessaging.j_2;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.N;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.h_2;
import com.google.android.gms.tasks.k_2;

import connection.ConnectionStatus;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import dispatch.LooperDispatcher;

import kotlinx.coroutines.CancellableContinuation;

import scheduling.DelayedWorkScheduler;

import session.BundleRelay;

import text.StringHelper;

import typeface.TypefaceCallback;

public final class a_2 implements Runnable {

    /**
     * Branch selector read by run() and toString(); values 0 to 13 pick a case, and any other
     * value falls to the work-scheduling default.
     */
    public final int y;
    /**
     * Operand whose expected type depends on y, for example the future in case 0 or the task in
     * cases 8 and 11.
     */
    public final Object z;
    /**
     * Second operand, also typed by y, for example the callback in case 0 or the Callable in case
     * 11.
     */
    public final Object A;

    /**
     * Takes the source before the value, the reverse of the other constructor, so callers must
     * match the order to the branch's casts; flag is not stored.
     */
    public a_2(Object source, Object value, int kind, boolean flag) {
        this.y = kind;
        this.A = source;
        this.z = value;
    }

    /**
     * Reads the completion listener from B while holding the lock object in the owner's A field,
     * so the null check and the call see the same listener value.
     */
    private final void a() {
        synchronized (((h_2) A).A) {
            OnCompleteListener onCompleteListener = (OnCompleteListener) ((h_2) A).B;
            if (onCompleteListener != null) {
                onCompleteListener.onComplete((k_2) z);
            }
        }
    }

    /**
     * Same locking pattern as a(), but passes the task's h() result to a success listener.
     */
    private final void b() {
        synchronized (((h_2) A).A) {
            OnSuccessListener onSuccessListener = (OnSuccessListener) ((h_2) A).B;
            if (onSuccessListener != null) {
                onSuccessListener.onSuccess(((k_2) z).h());
            }
        }
    }

    @Override
    public void run() {
        // Stays null unless case 1 finds a binder, so zacs.c receives null when the response
        // carries none.
        IAccountAccessor accountAccessor = null;
        switch (y) {
            case 0:
                FutureCallback futureCallback = (FutureCallback) A;
                Future future = (Future) z;
                try {
                    // Only the outcome matters here: an ExecutionException is unwrapped to its
                    // cause, and runtime exceptions or errors go straight to onFailure, each
                    // followed by return so b() runs only on normal completion.
                    FutureUtils.getDone((ListenableFuture) future);
                } catch (ExecutionException e) {
                    futureCallback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException e2) {
                    futureCallback.onFailure(e2);
                    return;
                } catch (Error e3) {
                    futureCallback.onFailure(e3);
                    return;
                }
                futureCallback.b();
                return;
            case 1:
                SignInCoordinator coordinator = (SignInCoordinator) A;
                SignInResult result = (SignInResult) z;
                // A code of 0 takes the success path; any other code goes to the callback's
                // failure method unchanged.
                if (result.connectionStatus.code == 0) {
                    s_2 response = result.response;
                    Preconditions.checkNotNull(response);
                    ConnectionStatus status = response.A;
                    if (status.code == 0) {
                        zacs zacs = coordinator.callback;
                        IBinder binder = response.z;
                        if (binder == null) {
                            accountAccessor = null;
                        } else {
                            // Only read so that the field's class gets initialized.
                            int unused = com.google.android.gms.common.internal.a_2.z;
                            // For an in-process binder this returns the local object implementing
                            // the descriptor; otherwise the raw binder is wrapped in a new N with
                            // the same descriptor.
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (queryLocalInterface instanceof IAccountAccessor) {
                                accountAccessor = (IAccountAccessor) queryLocalInterface;
                            } else {
                                accountAccessor = new N(binder, "com.google.android.gms.common.internal.IAccountAccessor", 3);
                            }
                        }
                        zacs.c(accountAccessor, coordinator.scopes);
                    } else {
                        String valueOf = String.valueOf(status);
                        Exception exception = new Exception();
                        // The fresh Exception only records a stack trace for the log entry;
                        // nothing throws it.
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exception);
                        coordinator.callback.a(status);
                    }
                } else {
                    coordinator.callback.a(result.connectionStatus);
                }
                // Runs on every path of case 1, including both failure branches, so the client is
                // always disconnected after the result is handled.
                coordinator.client.disconnect();
                return;
            case 2:
                Application application = (Application) z;
                application.unregisterActivityLifecycleCallbacks((androidx.core.app.b_2) A);
                return;
            case 3:
                TypefaceCallback typefaceCallback = (TypefaceCallback) ((FontCallbackHolder) z).callback;
                if (typefaceCallback == null) {
                    return;
                }
                typefaceCallback.onTypefaceRetrieved((Typeface) A);
                return;
            case 4:
                d tracker = (d) A;
                for (ConstraintListener constraintListener : (List<ConstraintListener>) z) {
                    // Every listener receives the same value, the tracker's current e field.
                    constraintListener.onConstraintChanged(tracker.e);
                }
                return;
            case 5:
                androidx.work.impl.utils.futures.k_2 foregroundFuture = (androidx.work.impl.utils.futures.k_2) z;
                ListenableFuture<ForegroundInfo> foregroundInfoAsync = ((l_2) A).B.getForegroundInfoAsync();
                // Links the foreground future to the worker's asynchronous foreground info instead
                // of waiting for it on this thread.
                foregroundFuture.l(foregroundInfoAsync);
                return;
            case 6:
                AppSetStore store = (AppSetStore) z;
                com.google.android.gms.tasks.b_2 completion = (com.google.android.gms.tasks.b_2) A;
                Context context = (Context) store.context;
                String string = AppSetStore.preferences(context).getString("app_set_id", null);
                // A stored time of -1 means no last-use record, which keeps expiry at -1 as well.
                long lastUsed = AppSetStore.preferences((Context) store.context).getLong("app_set_id_last_used_time", -1);
                // Expiry is the last-use time plus a fixed millisecond window; with lastUsed of
                // -1, expiry is -1, the check below fails and a new ID is generated.
                long expiry = lastUsed != -1 ? 33696000000L + lastUsed : -1;
                try {
                    // An existing ID is reused only while it is present and now is at or before
                    // expiry; reuse just refreshes the last-use time.
                    if (string != null && System.currentTimeMillis() <= expiry) {
                        AppSetStore.markUsed(context);
                    } else {
                        string = UUID.randomUUID().toString();
                        // commit() writes synchronously and returns false on failure, which leads
                        // to the AppSetException branch instead of returning an ID that was never
                        // stored.
                        if (context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
                            AppSetStore.markUsed(context);
                            // The creation time is written only after the ID itself has been
                            // stored and marked used.
                            if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                                String valueOf2 = String.valueOf(context.getPackageName());
                                Log.e("AppSet", valueOf2.length() != 0 ? "Failed to store app set ID creation time for App ".concat(valueOf2) : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetException("Failed to store the app set ID creation time.");
                            }
                        } else {
                            String valueOf3 = String.valueOf(context.getPackageName());
                            Log.e("AppSet", valueOf3.length() != 0 ? "Failed to store app set ID generated for App ".concat(valueOf3) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetException("Failed to store the app set ID.");
                        }
                    }
                } catch (AppSetException e4) {
                    // Any storage failure completes the result through completion.a.m with the
                    // exception, and the success result below is skipped.
                    completion.a.m(e4);
                    return;
                }
                completion.a(new AppSetIdResult(string, 1));
                return;
            case 7:
                com.google.android.gms.cloudmessaging.l_2 connection = (com.google.android.gms.cloudmessaging.l_2) z;
                IBinder iBinder = (IBinder) A;
                // The whole attach step runs under the connection's monitor, so the state change
                // and the queued follow-up are seen together by other code that locks it.
                synchronized (connection) {
                    if (iBinder == null) {
                        // A null binder fails the connection with code 0 and a fixed message
                        // instead of wrapping it.
                        connection.a(0, "Null service connection");
                        return;
                    }
                    try {
                        connection.A = new LinkedHolder(iBinder);
                        // The state is set to 2 only after the holder is in place and before the
                        // follow-up task is queued on the executor.
                        connection.y = 2;
                        ((ScheduledExecutorService) connection.D.A).execute(new j_2(connection, 0));
                        return;
                    } catch (RemoteException e5) {
                        // A RemoteException fails the connection with its message, leaving y
                        // unchanged.
                        connection.a(0, e5.getMessage());
                        return;
                    }
                }
            case 8:
                k_2 task = (k_2) z;
                // When the task's d flag is set, the continuation is not run and B is completed
                // through o() instead.
                if (!task.d) {
                    try {
                        Object then = ((com.google.android.gms.tasks.f_2) A).A.h(task);
                        ((com.google.android.gms.tasks.f_2) A).B.n(then);
                        return;
                    } catch (com.google.android.gms.tasks.a_2 e6) {
                        // A wrapped exception is unwrapped when its cause is an Exception;
                        // otherwise the wrapper itself is reported, because m() is given an
                        // Exception.
                        Throwable cause = e6.getCause();
                        if (!(cause instanceof Exception)) {
                            ((com.google.android.gms.tasks.f_2) A).B.m(e6);
                            return;
                        }
                        ((com.google.android.gms.tasks.f_2) A).B.m((Exception) cause);
                        return;
                    } catch (Exception e7) {
                        ((com.google.android.gms.tasks.f_2) A).B.m(e7);
                        return;
                    }
                }
                ((com.google.android.gms.tasks.f_2) A).B.o();
                return;
            case 9:
                a();
                return;
            case 10:
                b();
                return;
            case 11:
                k_2 callableTask = (k_2) z;
                try {
                    // Returns the Callable's result through n() on success.
                    callableTask.n(((Callable) A).call());
                    return;
                } catch (Exception e8) {
                    callableTask.m(e8);
                    return;
                } catch (Throwable th) {
                    // Non-Exception throwables such as errors are wrapped in a RuntimeException so
                    // they can be passed to m().
                    callableTask.m(new RuntimeException(th));
                    return;
                }
            case 12:
                LooperDispatcher dispatcher = (LooperDispatcher) z;
                ((CancellableContinuation) A).c(dispatcher);
                return;
            case 13:
                ((BundleRelay) A).receiver.deliver((Bundle) z);
                return;
            default:
                Logger logger = Logger.get();
                String tag = DelayedWorkScheduler.TAG;
                i_2 workSpec = (i_2) z;
                // Logs the work spec's a field before handing the spec to the scheduler, so the
                // log entry comes first even when scheduling fails.
                logger.a(tag, StringHelper.concat("Scheduling work ", workSpec.a));
                ((DelayedWorkScheduler) A).scheduler.schedule(workSpec);
                return;
        }
    }

    /**
     * Takes the value before the source; no flag is needed here.
     */
    public a_2(Object value, int i, Object source) {
        this.y = i;
        this.z = value;
        this.A = source;
    }

    public String toString() {
        switch (y) {
            case 0:
                // Only kind 0 gets a custom string: a helper seeded with this class's simple name,
                // to which the callback is appended as a new linked holder.
                AppSetStore helper = new AppSetStore(a_2.class.getSimpleName());
                LinkedHolder holder = new LinkedHolder(18, false);
                ((LinkedHolder) helper.last).next = holder;
                helper.last = holder;
                holder.value = (FutureCallback) A;
                return helper.toString();
            default:
                return super.toString();
        }
    }

}
