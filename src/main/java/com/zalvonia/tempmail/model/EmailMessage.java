/*
 * Holds one received email and lets it travel through Android Parcels between components. All
 * state is plain fields with getters and setters. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, because a Parcel is read back strictly in the order it
 * was written.
 */
package com.zalvonia.tempmail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailMessage implements Parcelable {
    private String id;
    private String receivedAt;
    private String from;
    private String subject;
    private String bodyPreview;
    private String bodyHtml;
    private String bodyText;
    private int attachmentsCount;
    private String apiType;
    private boolean isStarred;

    public EmailMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: seven strings, the int count,
     * apiType, then the starred byte. Adding, removing or reordering a field in one method without
     * the other shifts every later read onto the wrong value.
     */
    public EmailMessage(Parcel in) {
        id = in.readString();
        receivedAt = in.readString();
        from = in.readString();
        subject = in.readString();
        bodyPreview = in.readString();
        bodyHtml = in.readString();
        bodyText = in.readString();
        attachmentsCount = in.readInt();
        apiType = in.readString();
        // The flag travels as a byte, so any non-zero value reads back as starred.
        isStarred = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so the platform can rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<EmailMessage> CREATOR = new Creator<EmailMessage>() {
        @Override
        public EmailMessage createFromParcel(Parcel in) {
            return new EmailMessage(in);
        }

        @Override
        public EmailMessage[] newArray(int size) {
            return new EmailMessage[size];
        }
    };

    // Getters & Setters
    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getReceivedAt() { return receivedAt; }

    public void setReceivedAt(String receivedAt) { this.receivedAt = receivedAt; }

    public String getFrom() { return from; }

    public void setFrom(String from) { this.from = from; }

    public String getSubject() { return subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getBodyPreview() { return bodyPreview; }

    public void setBodyPreview(String bodyPreview) { this.bodyPreview = bodyPreview; }

    public String getBodyHtml() { return bodyHtml; }

    public void setBodyHtml(String bodyHtml) { this.bodyHtml = bodyHtml; }

    public String getBodyText() { return bodyText; }

    public void setBodyText(String bodyText) { this.bodyText = bodyText; }

    public int getAttachmentsCount() { return attachmentsCount; }

    public void setAttachmentsCount(int attachmentsCount) { this.attachmentsCount = attachmentsCount; }

    public String getApiType() { return apiType; }

    public void setApiType(String apiType) { this.apiType = apiType; }

    public boolean isStarred() { return isStarred; }

    public void setStarred(boolean starred) { isStarred = starred; }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(receivedAt);
        dest.writeString(from);
        dest.writeString(subject);
        dest.writeString(bodyPreview);
        dest.writeString(bodyHtml);
        dest.writeString(bodyText);
        dest.writeInt(attachmentsCount);
        dest.writeString(apiType);
        // Stores 1 for starred and 0 otherwise, which the constructor maps back to a boolean.
        dest.writeByte((byte) (isStarred ? 1 : 0));
    }

    @Override
    public String toString() {
        // Only id, receivedAt, from, subject, bodyPreview and apiType appear here; the body
        // fields, attachment count and starred flag are left out of the text.
        return "EmailMessage{" +
                "id='" + id + '\'' +
                ", receivedAt='" + receivedAt + '\'' +
                ", from='" + from + '\'' +
                ", subject='" + subject + '\'' +
                ", bodyPreview='" + bodyPreview + '\'' +
                ", apiType='" + apiType + '\'' +
                '}';
    }
}
