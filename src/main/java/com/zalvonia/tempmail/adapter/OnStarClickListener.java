/*
 * Callback interface for reacting to the star control on a message.
 */
package com.zalvonia.tempmail.adapter;

import com.zalvonia.tempmail.model.EmailMessage;

public interface OnStarClickListener {
    void onStarClick(EmailMessage emailMessage);
}
