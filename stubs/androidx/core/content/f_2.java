// Replacement for androidx.core's ContextCompat helpers (shrunk name "f_2"): a() is
// checkSelfPermission, c() is getColorStateList.
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

public final class f_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static ColorStateList c(Context context, int id) {
        return context.getColorStateList(id);
    }
}
