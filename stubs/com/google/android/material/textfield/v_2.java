// Plain type for Material's password toggle end icon delegate (shrunk name "v_2"): f its text
// field, q() refreshes the icon.
package com.google.android.material.textfield;

import android.widget.EditText;

public class v_2 {
    public EditText f;

    public void q() {
    }
}
