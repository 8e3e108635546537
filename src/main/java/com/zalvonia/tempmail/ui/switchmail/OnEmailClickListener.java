package com.zalvonia.tempmail.ui.switchmail;

/**
 * Told which saved account was picked.
 */
public interface OnEmailClickListener {
    void onEmailClick(String email, String token, String apiType);
}
