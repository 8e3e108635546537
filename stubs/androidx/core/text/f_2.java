// Plain type for an androidx.core static helper (shrunk name "f_2") the app calls before making a
// notification channel; nothing to prepare here.
package androidx.core.text;

public final class f_2 {
    public static void A() {
    }
}
