// Replacement for androidx.appcompat's WindowDecorActionBar: the action bar a window decor supplies;
// with the app's no-action-bar theme none is made.
package androidx.appcompat.app;

public abstract class WindowDecorActionBar extends ActionBar {
}
