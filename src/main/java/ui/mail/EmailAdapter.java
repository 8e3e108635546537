/*
 * Lists email messages with sender, subject, relative time, preview, attachment icon, unread badge
 * and star. It keeps the full message list and a filtered copy. Every position-based method reads
 * the filtered copy, which starts as all messages and is rebuilt only by applyFilter. Read state
 * lives in preferences: a message counts as read when its id is stored as the value under its own
 * id. Star taps go through EmailStarClickListener and row taps through ActionClickListener.
 */
package ui.mail;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ActionClickListener;

import com.zalvonia.tempmail.adapter.OnStarClickListener;
import com.zalvonia.tempmail.listener.AdsListener;
import com.zalvonia.tempmail.model.EmailMessage;

import settings.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class EmailAdapter extends RecyclerView.Adapter {
    /**
     * Null until set from outside; while it is null, a star tap only toggles and redraws the row.
     */
    public OnStarClickListener starListener;
    public final Context context;
    /**
     * Source for applyFilter; changing it does not affect the shown rows until applyFilter runs
     * again.
     */
    public List messages;
    /**
     * What the list actually shows. Positions in onBindViewHolder and in the click listeners index
     * this list, not messages.
     */
    public java.util.ArrayList filteredMessages;
    public final AdsListener adsListener;
    public final PreferencesManager prefs;

    public EmailAdapter(FragmentActivity context, List messages, AdsListener adsListener) {
        this.context = context;
        this.messages = messages;
        // A new list is made so filtering never alters messages; the message objects themselves
        // are shared between the two lists.
        this.filteredMessages = new ArrayList<>(messages);
        this.adsListener = adsListener;
        this.prefs = new PreferencesManager(context, 5);
    }

    @Override
    public final int getItemCount() {
        return this.filteredMessages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmailViewHolder holder = (EmailViewHolder) viewHolder;
        EmailMessage message = (EmailMessage) this.filteredMessages.get(position);
        String resolvedFrom = message.getFrom();
        if (resolvedFrom != null && !resolvedFrom.isEmpty()) {
            // "Name <address>" shows the name; a bare or bracketed address shows its capitalized
            // local part
            String displayName = null;
            boolean hasAngleBracket = resolvedFrom.contains("<");
            if (hasAngleBracket) {
                int bracket = resolvedFrom.indexOf("<");
                // For "Support Team <help@host>" this gives "Support Team".
                displayName = resolvedFrom.substring(0, bracket).trim();
            }
            if (displayName != null && displayName.isEmpty() == false) {
                resolvedFrom = displayName;
            } else if (resolvedFrom.contains("@")) {
                // For "alerts@host", indexOf("<") is -1, so the substring starts at 0 and gives
                // "alerts", shown as "Alerts". For "<news@host>" the name before the bracket is
                // empty, so the result is "News". An address with nothing before "@" keeps its raw
                // form.
                int at = resolvedFrom.indexOf("@");
                String email = resolvedFrom.substring(resolvedFrom.indexOf("<") + 1, at);
                if (email.isEmpty() == false) {
                    String firstLetter = email.substring(0, 1);
                    firstLetter = firstLetter.toUpperCase();
                    String rest = email.substring(1);
                    resolvedFrom = firstLetter.concat(rest);
                }
            }
        } else {
            // A null or empty sender shows "Unknown".
            resolvedFrom = "Unknown";
        }

        holder.senderView.setText(resolvedFrom);
        holder.subjectView.setText(message.getSubject());
        java.lang.String timeRaw = message.getReceivedAt();
        boolean timeRawIsEmpty = (timeRaw == null) || (timeRaw.isEmpty() == true);
        if (timeRawIsEmpty == false) {
            try {
                // parseTimestamp never throws and returns the current time on failure, so an
                // unparseable value gives a difference near zero and shows "Now".
                long millis = System.currentTimeMillis();
                long msParsed = parseTimestamp(timeRaw);
                // Integer division truncates each unit. A message 90 minutes old gives
                // minutesTotal 90 and hours 1, shown as "1h"; one 47 hours old gives days 1, shown
                // as "Yesterday".
                long diff = millis - msParsed;
                long secondsTotal = diff / 1000;
                long minutesTotal = secondsTotal / 60;
                long hours = minutesTotal / 60;
                long days = hours / 24;
                // A timestamp in the future makes the difference negative, so minutesTotal is
                // below 1 and the row also shows "Now".
                boolean lessThanMinute = minutesTotal < 1;
                java.lang.String displayTime;
                if (lessThanMinute == true) {
                    displayTime = "Now";
                } else {
                    boolean lessThanHour = minutesTotal < 60;
                    if (lessThanHour == true) {
                        StringBuilder minuteBuilder = new StringBuilder();
                        minuteBuilder.append(minutesTotal);
                        minuteBuilder.append("m");
                        java.lang.String minutesDisplay = minuteBuilder.toString();
                        displayTime = minutesDisplay;
                    } else {
                        boolean lessThanDay = hours < 24;
                        if (lessThanDay == true) {
                            StringBuilder hourBuilder = new StringBuilder();
                            hourBuilder.append(hours);
                            hourBuilder.append("h");
                            java.lang.String hoursDisplay = hourBuilder.toString();
                            displayTime = hoursDisplay;
                        } else {
                            boolean exactlyOneDay = days == 1;
                            if (exactlyOneDay == true) {
                                java.lang.String yesterday = "Yesterday";
                                displayTime = yesterday;
                            } else {
                                // From 2 to 6 days old, the row shows a short English weekday name
                                // ("EEE" with Locale.US) for the current date shifted back by that
                                // many days.
                                boolean lessThanWeek = days < 7;
                                if (lessThanWeek == true) {
                                    java.util.Calendar calendarInstance = java.util.Calendar.getInstance();
                                    java.util.Locale englishLocale = java.util.Locale.US;
                                    java.lang.String weekdayPattern = "EEE";
                                    java.text.SimpleDateFormat dayNameFormatter = new java.text.SimpleDateFormat(weekdayPattern, englishLocale);
                                    int daysInt = (int) days;
                                    int negativeDays = -daysInt;
                                    calendarInstance.add(6, negativeDays);
                                    java.util.Date backdatedDate = calendarInstance.getTime();
                                    java.lang.String dayDisplay = dayNameFormatter.format(backdatedDate);
                                    java.lang.String trimmedDay = dayDisplay;
                                    displayTime = trimmedDay;
                                } else {
                                    // Seven days or more show the first ten characters of the raw
                                    // string, which for the ISO formats parsed below is the
                                    // year-month-day part. A shorter string is shown whole.
                                    int subLength = Math.min(10, timeRaw.length());
                                    java.lang.String timeSubstring = timeRaw.substring(0, subLength);
                                    java.lang.String shortTime = timeSubstring;
                                    displayTime = shortTime;
                                }
                            }
                        }
                    }
                }
                timeRaw = displayTime;
            } catch (Exception e) {
                // Any other failure falls back to the same ten-character cut of the raw value.
                timeRaw = timeRaw.substring(0, Math.min(10, timeRaw.length()));
            }
        } else {
            // A null or empty time clears the text, so a recycled view does not keep the old time.
            timeRaw = "";
        }
        holder.timeView.setText(timeRaw);
        java.lang.String previewValue = message.getBodyPreview();
        // trim() requires a non-null preview.
        String cleanedPreview = previewValue.trim();
        holder.previewView.setText(cleanedPreview);
        int attachmentCount = message.getAttachmentsCount();
        boolean hasAttachments = false;
        if (attachmentCount > 0) {
            hasAttachments = true;
        }
        // GONE, unlike INVISIBLE, frees the icon's space. Both states are set so recycled rows are
        // reset.
        if (hasAttachments == true) {
            holder.attachmentIcon.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentIcon.setVisibility(View.GONE);
        }
        // A message counts as read when its id is stored under its own id
        java.lang.String currentMsgId = message.getId();
        PreferencesManager readStore = this.prefs;
        // The message id must be non-null. Any stored value other than the id itself counts as
        // unread, so the badge shows.
        boolean isRead = currentMsgId.equals(readStore.getString(currentMsgId));
        View unreadIndicatorView = holder.currentBadge;
        if (isRead == true) {
            unreadIndicatorView.setVisibility(View.GONE);
        } else {
            unreadIndicatorView.setVisibility(View.VISIBLE);
        }
        boolean starredEmail = message.isStarred();
        ImageView starView = holder.starIcon;
        Resources appResources;
        // Starred and unstarred rows use different image and tint resources. Each branch sets
        // both, so recycled rows never mix the two looks.
        if (starredEmail == true) {
            int activeStarRes = 2131165453;
            starView.setImageResource(activeStarRes);
            appResources = this.context.getResources();
            int transparentColorRes = 17170445;
            int badgeColor = appResources.getColor(transparentColorRes);
            starView.setColorFilter(badgeColor);
        } else {
            int inactiveStarRes = 2131165454;
            starView.setImageResource(inactiveStarRes);
            appResources = this.context.getResources();
            int activeColorRes = 2131035115;
            int resourceId = appResources.getColor(activeColorRes);
            starView.setColorFilter(resourceId);
        }
        // Both listeners are made anew on each bind so they capture this row's message and its
        // position in the filtered list.
        EmailStarClickListener starClickAction = new EmailStarClickListener(this, message, position);
        starView.setOnClickListener(starClickAction);
        ActionClickListener itemClickAction = new ActionClickListener(this, 2, message);
        View.OnClickListener messageClickAction = itemClickAction;
        holder.itemView.setOnClickListener(messageClickAction);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; all rows share one layout, and the holder's views are looked up
        // once here instead of on every bind.
        Context context = this.context;
        int item_email = 2131492935;
        View view = LayoutInflater.from(context).inflate(item_email, parent, false);
        EmailViewHolder holder = new EmailViewHolder(view);
        holder.senderView = (TextView) view.findViewById(2131296502);
        holder.subjectView = (TextView) view.findViewById(2131296505);
        holder.timeView = (TextView) view.findViewById(2131296497);
        holder.previewView = (TextView) view.findViewById(2131296495);
        holder.attachmentIcon = (ImageView) view.findViewById(2131296493);
        holder.starIcon = (ImageView) view.findViewById(2131296503);
        holder.currentBadge = view.findViewById(2131296504);
        return holder;
    }

    /**
     * "all" restores every message, "unread" keeps those failing the same read test used for the
     * badge, and "starred" keeps starred ones. Any other value leaves the filtered list as it is
     * but still notifies. The argument must not be null. The list is rebuilt from messages at call
     * time, so a star removed later does not drop the row from the "starred" view until this runs
     * again.
     */
    public final void applyFilter(String filterType) {
        if (filterType.equals("all")) {
            this.filteredMessages = new ArrayList<>(this.messages);
        } else if (filterType.equals("unread")) {
            this.filteredMessages = new ArrayList<>();
            for (EmailMessage message : (List<EmailMessage>) this.messages) {
                if (!message.getId().equals(this.prefs.getString(message.getId()))) {
                    this.filteredMessages.add(message);
                }
            }
        } else if (filterType.equals("starred")) {
            this.filteredMessages = new ArrayList<>();
            for (EmailMessage message : (List<EmailMessage>) this.messages) {
                if (message.isStarred()) {
                    this.filteredMessages.add(message);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Tries five formats in order, all read in UTC, and returns the first successful parse in
     * milliseconds. If none match, or anything throws, it logs and returns the current time
     * instead of failing. The literal 'Z' patterns treat Z as plain text, so those times are taken
     * as UTC through the zone that is set, while the XXX patterns read an explicit offset such as
     * +02:00.
     */
    public static long parseTimestamp(String dateStr) {
        long parsedTime;
        try {
            java.util.Locale englishLocale = java.util.Locale.US;
            String pattern1 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            java.text.SimpleDateFormat format1 = new java.text.SimpleDateFormat(pattern1, englishLocale);
            String pattern2 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
            java.text.SimpleDateFormat format2 = new SimpleDateFormat(pattern2, englishLocale);
            String pattern3 = "yyyy-MM-dd HH:mm:ss";
            java.text.SimpleDateFormat format3 = new SimpleDateFormat(pattern3, englishLocale);
            String pattern4 = "yyyy-MM-dd'T'HH:mm:ssXXX";
            java.text.SimpleDateFormat format4 = new SimpleDateFormat(pattern4, englishLocale);
            String pattern5 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
            java.text.SimpleDateFormat format5 = new SimpleDateFormat(pattern5, englishLocale);
            // The order matters. A value with fractional seconds and Z matches the first pattern.
            // One without a fraction fails the first pattern at the missing dot and matches the
            // second. A value ending ".123+02:00" fails the first four and matches the fifth.
            java.text.SimpleDateFormat[] arr = new java.text.SimpleDateFormat[5];
            arr[0] = format1;
            arr[1] = format2;
            arr[2] = format3;
            arr[3] = format4;
            arr[4] = format5;
            for (java.text.SimpleDateFormat att : arr) {
                String strTimezone = "UTC";
                java.util.TimeZone tz = TimeZone.getTimeZone(strTimezone);
                // The zone must be set before parsing; otherwise patterns without an offset would
                // use the device's zone.
                att.setTimeZone(tz);
                try {
                    java.util.Date parsedDate = att.parse(dateStr);
                    if (parsedDate != null) {
                        parsedTime = parsedDate.getTime();
                        return parsedTime;
                    }
                } catch (java.text.ParseException parseException) {
                    continue;
                }
            }
            StringBuilder errorBuilder = new StringBuilder();
            errorBuilder.append("Failed to parse timestamp: ");
            errorBuilder.append(dateStr);
            String errorMessage = errorBuilder.toString();
            String logTag = "EmailAdapter";
            Log.e(logTag, errorMessage);
            // Returning now instead of throwing makes the adapter show such messages as "Now".
            parsedTime = System.currentTimeMillis();
            return parsedTime;
        } catch (java.lang.Exception exception) {
            StringBuilder exceptionBuilder = new StringBuilder();
            exceptionBuilder.append("Error parsing timestamp: ");
            exceptionBuilder.append(dateStr);
            String exceptionDetail = exceptionBuilder.toString();
            String logGroup = "EmailAdapter";
            Log.e(logGroup, exceptionDetail, exception);
            parsedTime = System.currentTimeMillis();
            return parsedTime;
        }
    }
}
