package com.zalvonia.tempmail.ui.switchmail;

/**
 * Told which saved account was picked.
 */
public interface SwitchListAdapter$OnEmailClickListener {
    void onEmailClick(String email, String token, String apiType);
}
