package app.switchmail;

import android.database.Cursor;

import com.zalvonia.tempmail.ui.switchmail.OnEmailClickListener;

/**
 * The saved-accounts rows that ActionClickListener kind 3 switches between: the cursor over
 * them, and who handles the switch.
 */
public final class EmailSwitchAdapter {
    public Cursor cursor;
    public OnEmailClickListener clickListener;
}
