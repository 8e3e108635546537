// Replacement for androidx.appcompat's AppCompatWindowCallback: mActionBarCallback is the action
// bar's menu callback that fills the options menu.
package androidx.appcompat.app;

public class AppCompatWindowCallback {
    public Object mActionBarCallback;
}
