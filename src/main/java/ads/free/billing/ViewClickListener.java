package ads.free.billing;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvonia.tempmail.activity.CustomEmailActivity;

import androidx.fragment.app.DialogFragment;
import switcher.SwitchEmailFragment;

/**
 * Handles click events dynamically for various dialogs and UI elements,
 * such as opening the custom email screen, dialog dismissal, and password visibility toggling.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                SwitchEmailFragment switchEmailFragment = (SwitchEmailFragment) target;
                switchEmailFragment.startActivity(new Intent(switchEmailFragment.getContext(), CustomEmailActivity.class));
                break;
            case 0:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                break;
            case 1:
                ((DialogFragment) target).dismissInternal(false, false);
                break;
            case 3:
                com.google.android.material.textfield.d td = (com.google.android.material.textfield.d) target;
                EditText editText = td.i;
                if (editText != null) {
                    // Access the EditText instance through the passed object
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();  // Clear the text if it's not null
                    }
                    td.q(); // Handle clearing of text
                }
                break;
            case 4:
                ((com.google.android.material.textfield.k_2) target).u();
                break;
            default:
                com.google.android.material.textfield.v_2 tx = (com.google.android.material.textfield.v_2) target;
                TextView textView = tx.f;
                if (textView != null) {
                    // Store the current cursor position
                    int cursorPosition = textView.getSelectionEnd();

                    // Toggle password visibility
                    if (tx.f != null && tx.f.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) {
                        // Show password
                        tx.f.setTransformationMethod(null);
                    } else {
                        // Hide password
                        tx.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // Restore the cursor position after toggling
                    if (cursorPosition >= 0) {
                        tx.f.setSelection(cursorPosition);
                    }

                    // Update hint visibility state after toggling
                    tx.q();
                }
                break;
        }
    }
}
