/*
 * Makes the clicked account the current one. It writes the account's email, token and API type to
 * preferences, stores them again in per-API slots, broadcasts "numberChanged" and redraws the
 * list.
 */
package ui.mail;

import android.content.Intent;
import android.view.View;

import broadcast.LocalBroadcaster;

import settings.PreferencesManager;

public final class AccountSwitchListener implements View.OnClickListener {
    public final AccountAdapter adapter;
    public final String apiType;
    public final String email;
    public final String token;

    public AccountSwitchListener(AccountAdapter adapter, String email, String token, String apiType) {
        this.adapter = adapter;
        this.email = email;
        this.token = token;
        this.apiType = apiType;
    }

    @Override
    public final void onClick(View v) {
        AccountAdapter adapter = this.adapter;
        PreferencesManager prefs = adapter.prefs;

        String email = this.email;
        prefs.putString("EMAIL", email);

        String token = this.token;
        prefs.putString("TOKEN", token);

        String apiType = this.apiType;
        prefs.putString("CURRENT_API", apiType);

        // Only the exact value "new" fills the NEW_API slots; any other type, including "old",
        // fills the OLD_API slots. The type arrives already trimmed and lowercased from
        // AccountAdapter.
        if ("new".equals(apiType)) {
            prefs.putString("NEW_API_EMAIL", email);
            prefs.putString("NEW_API_TOKEN", token);
        } else {
            prefs.putString("OLD_API_EMAIL", email);
            prefs.putString("OLD_API_TOKEN", token);
        }

        Intent intent = new Intent("numberChanged");
        LocalBroadcaster.getInstance(adapter.context).sendBroadcast(intent);

        // Rebinding every row recomputes the checked state, so the previously checked row clears
        // and only this one stays checked.
        adapter.notifyDataSetChanged();
    }
}
