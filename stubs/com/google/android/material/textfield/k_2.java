// Plain type for Material's dropdown end icon delegate (shrunk name "k_2"): u() toggles the dropdown.
package com.google.android.material.textfield;

public class k_2 {
    public void u() {
    }
}
