/*
 * Adapts one e0_2 instance to the zzlk interface by forwarding every call to it. Methods a, b, s,
 * zzn and zzo wrap their arguments with the delegate in a new Z_2, S_2, U_2 or Q_2 object and hand
 * it to delegate.c. Methods c, d and w return the delegate's f, a and b results directly. The
 * getters zzh to zzl each create a fresh E_2, pass it with a selector number inside a W_2 to
 * delegate.c, then read the value back through x and E_2.f1.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class EventBridge implements zzlk {
    
    /**
     * Every call goes through this one delegate, which is also passed into each wrapper object;
     * zzl increments its d field.
     */
    public final e0_2 delegate;
    
    public EventBridge(final e0_2 delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void a(final String s, final Bundle bundle, final String s2) {
        final e0_2 delegate = this.delegate;
        // The argument order changes here: the interface passes (s, bundle, s2), while Z_2
        // receives (delegate, s, s2, bundle); b reorders the same way for S_2.
        delegate.c(new Z_2(delegate, s, s2, bundle));
    }
    
    @Override
    public final void b(final String s, final Bundle bundle, final String s2) {
        final e0_2 delegate = this.delegate;
        delegate.c(new S_2(delegate, s, s2, bundle));
    }
    
    @Override
    public final List c(final String s, final String s2) {
        return this.delegate.f(s, s2);
    }
    
    @Override
    public final Map d(final String s, final String s2, final boolean b) {
        return this.delegate.a(s, s2, b);
    }
    
    @Override
    public final void s(final String s) {
        final e0_2 delegate = this.delegate;
        // s and zzn build the same U_2 around the string and differ only in the trailing 0 or 1.
        delegate.c(new U_2(delegate, s, 0));
    }
    
    @Override
    public final int w(final String s) {
        return this.delegate.b(s);
    }
    
    @Override
    public final String zzh() {
        final e0_2 delegate = this.delegate;
        final E_2 result = new E_2();
        delegate.c(new W_2(delegate, result, 3));
        return (String) E_2.f1(String.class, result.x(500L));
    }
    
    @Override
    public final String zzi() {
        final e0_2 delegate = this.delegate;
        final E_2 result = new E_2();
        delegate.c(new W_2(delegate, result, 4));
        return (String) E_2.f1(String.class, result.x(500L));
    }
    
    @Override
    public final String zzj() {
        final e0_2 delegate = this.delegate;
        final E_2 result = new E_2();
        delegate.c(new W_2(delegate, result, 1));
        // The other getters pass 500L to x; this one passes 50L.
        return (String) E_2.f1(String.class, result.x(50L));
    }
    
    @Override
    public final String zzk() {
        final e0_2 delegate = this.delegate;
        final E_2 result = new E_2();
        delegate.c(new W_2(delegate, result, 0));
        return (String) E_2.f1(String.class, result.x(500L));
    }
    
    @Override
    public final long zzl() {
        final e0_2 delegate = this.delegate;
        final E_2 result = new E_2();
        delegate.c(new W_2(delegate, result, 2));
        // When f1 yields null, the result is a Random seeded with System.nanoTime() XOR
        // System.currentTimeMillis() plus the pre-incremented delegate.d, so every fallback also
        // bumps that shared counter.
        final Long n = (Long) E_2.f1(Long.class, result.x(500L));
        // No value returned: fall back to a locally generated id
        return n == null ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++delegate.d
                : n.longValue();
    }
    
    @Override
    public final void zzn(final String s) {
        final e0_2 delegate = this.delegate;
        delegate.c(new U_2(delegate, s, 1));
    }
    
    @Override
    public final void zzo(final Bundle bundle) {
        final e0_2 delegate = this.delegate;
        delegate.c(new Q_2(delegate, bundle));
    }
}
