// Replacement for Material's Chip: a rounded check box without the box, whose background colour is
// set from a colour resource. G and H are its two check-change listeners.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.internal.MaterialCheckable;

public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener G;
    public MaterialCheckable.OnCheckedChangeListener H;
    private final GradientDrawable background = new GradientDrawable();

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        background.setCornerRadius(16 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setChipBackgroundColorResource(int id) {
        background.setColor(getContext().getColorStateList(id));
    }
}
