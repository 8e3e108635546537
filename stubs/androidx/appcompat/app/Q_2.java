// Replacement for androidx.appcompat's WindowDecorActionBar (shrunk name "Q_2"): the action bar a
// window decor supplies; with the app's no-action-bar theme none is made.
package androidx.appcompat.app;

public abstract class Q_2 extends a.a_2 {
}
