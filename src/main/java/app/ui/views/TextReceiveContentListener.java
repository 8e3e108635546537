/*
 * Pastes content into a TextView's editable text. Each item is taken as plain or styled text
 * according to flag bit 1. The first non-null item replaces the current selection, and each later
 * item is appended after a newline at the cursor. A payload whose c() value is 2 is returned
 * untouched; otherwise null is returned after the loop.
 */
package app.ui.views;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.OnReceiveContentListener;
import androidx.core.view.f_2;

public final class TextReceiveContentListener implements OnReceiveContentListener {
    @Override
    public final f_2 a(View view, f_2 payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.c() == 2) {
            return payload;
        }
        ClipData clipData = payload.a();
        int flags = payload.b();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        Object obj = null;
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item itemAt = clipData.getItemAt(i);
            CharSequence coerceToText;
            // Flag bit 1 asks for plain text without spans.
            if ((flags & 1) != 0) {
                coerceToText = itemAt.coerceToText(context);
                if (coerceToText instanceof Spanned) {
                    coerceToText = coerceToText.toString();
                }
            } else {
                coerceToText = itemAt.coerceToStyledText(context);
            }
            if (coerceToText == null) {
                continue;
            } else if (obj == null) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                // Normalises the selection, so a reversed range such as 7..3 becomes 3..7 and a
                // missing selection of -1 becomes 0.
                int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                // Collapsing the cursor to the range's end before the replace leaves it after the
                // inserted text, which is where later items are added.
                Selection.setSelection(editable, end);
                editable.replace(start, end, coerceToText);
                // obj only marks that the first item has been placed, so later items take the
                // newline branch.
                obj = 1;
            } else {
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), coerceToText);
            }
        }
        return null;
    }
}
