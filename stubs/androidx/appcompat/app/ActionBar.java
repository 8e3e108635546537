// Replacement for androidx.appcompat's ActionBar.
package androidx.appcompat.app;

/**
 * Only three ActionBar members here.
 */
public abstract class ActionBar {
    public void onDestroy() {
    }

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void show();
}
