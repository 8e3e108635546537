// Replacement for androidx.appcompat's AlertDialog (shrunk name "i_2"); D is its controller.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class i_2 extends Dialog {
    public final h_2 D;

    public i_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        D = new h_2(context, this);
        setContentView(D.root);
    }
}
