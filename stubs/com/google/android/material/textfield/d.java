// Plain type for Material's clear-text end icon delegate (shrunk name "d"): i its EditText, q()
// refreshes the icon.
package com.google.android.material.textfield;

import android.widget.EditText;

public class d {
    public EditText i;

    public void q() {
    }
}
