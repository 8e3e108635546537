/*
 * Callback interface that hands over the email a user acted on.
 */
package com.zalvonia.tempmail.listener;

import com.zalvonia.tempmail.model.EmailMessage;

public interface AdsListener {
    void onEmailAction(EmailMessage currentEmail);
}
