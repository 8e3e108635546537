/*
 * Displays one email passed in the intent's emailMessage extra. onCreate colours the status bar,
 * wires the back, options and pull-to-refresh controls, and starts a load chosen by the message's
 * api type. The old type fetches that one message by id. The new type fetches the whole message
 * list of the stored NEW_API_EMAIL address and gives the id to a TaskCallback of kind 8.
 * DetailsCallbacks handles the replies and errors. showDate and showBody are the helpers that fill
 * the date and body views.
 */
package com.zalvonia.tempmail.activity;

import ads.free.billing.DetailsCallbacks;
import ads.free.billing.DetailsClickListener;

import app.tasks.TaskCallback;

import network.ByteBodyRequest;
import network.QueueFactory;

import settings.PreferencesManager;

import util.UrlBuilder;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.model.EmailMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ui.mail.EmailAdapter;

/**
 * Shows one message, loaded by its api type: from the old API by id, or from the new API's message
 * list of the mailbox. Pull refreshes; the options button offers to delete it.
 */
public class DetailsActivity extends AppCompatActivity {

    public EmailMessage emailMessage;
    public String apiType;
    public String mailbox;
    public PreferencesManager prefsHelper;
    public RequestQueue requestQueue;
    public SwipeRefreshLayout swipeRefresh;
    public View detailsLayout;
    public TextView avatarText;
    public TextView senderName;
    public TextView senderEmail;
    public TextView dateText;
    public TextView subjectText;
    public TextView bodyText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        Window window = getWindow();
        // A status bar colour takes effect only when translucent status is cleared and the window
        // draws its system bar backgrounds, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0xFF018786);

        prefsHelper = new PreferencesManager(this, 5);
        requestQueue = QueueFactory.newRequestQueue(this);
        emailMessage = getIntent().getParcelableExtra("emailMessage");
        // The extra and its api type are used without null checks, so the intent must carry an
        // emailMessage.
        apiType = emailMessage.getApiType();
        // New API messages come from the NEW_API_EMAIL inbox.
        mailbox = prefsHelper.getString("NEW_API_EMAIL");

        swipeRefresh = findViewById(R.id.swipeRefreshDetails);
        detailsLayout = findViewById(R.id.detailsLayout);
        avatarText = findViewById(R.id.avatarText);
        senderName = findViewById(R.id.senderName);
        senderEmail = findViewById(R.id.senderEmail);
        dateText = findViewById(R.id.dateText);
        subjectText = findViewById(R.id.subjectView);
        bodyText = findViewById(R.id.bodyText);

        findViewById(R.id.btnBack).setOnClickListener(new DetailsClickListener(this, 0));
        findViewById(R.id.btnOptions).setOnClickListener(new DetailsClickListener(this, 1));
        swipeRefresh.setOnRefreshListener(new DetailsCallbacks(this, 0));

        // The spinner starts before any request. Only "old" and "new" start a load; any other
        // value loads nothing.
        swipeRefresh.setRefreshing(true);
        if (apiType.equals("old")) {
            loadOld(emailMessage.getId());
        } else if (apiType.equals("new")) {
            loadNew(mailbox, emailMessage.getId());
        }
    }

    public final void loadOld(String id) {
        String url = "https://tempinbox.example/api/messages/YOUR_API_KEY/message/" + id;
        // Method 0 is a GET with no body. The final 1 makes ByteBodyRequest parse the reply as a
        // JSON object. DetailsCallbacks of kind 0 serves as both the success and the error
        // listener.
        requestQueue.add(new ByteBodyRequest(0, url, null, new DetailsCallbacks(this, 0), new DetailsCallbacks(this, 0), 1));
    }

    public final void loadNew(String mailbox, String id) {
        String url = UrlBuilder.concat("https://api.internal.temp-mail.io/api/v3/email/", mailbox, "/messages");
        // The final 0 makes ByteBodyRequest parse a JSON array of messages. TaskCallback kind 8
        // receives that array together with the wanted id.
        requestQueue.add(new ByteBodyRequest(0, url, null, new TaskCallback(this, 8, id), new DetailsCallbacks(this, 0), 0));
    }

    /**
     * Shows the received time in the device's locale, for example "16 Dec 2026, 14:05".
     */
    public final void showDate(String receivedAt) {
        // The parsed long is passed to Date, which takes milliseconds. The pattern gives the day
        // without padding, a short month name and 24-hour time.
        long time = EmailAdapter.parseTimestamp(receivedAt);
        dateText.setText(new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(time)));
    }

    public final void showBody(String body) {
        // The body is rendered as HTML. Compact mode separates block elements with single line
        // breaks instead of blank lines.
        bodyText.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT));
    }
}
