/*
 * One message in a list as read by Gson: creation date, subject, read flag, message id and a total
 * count carried on the item itself.
 */
package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageItem implements Serializable {

    /**
     * Typed Object, so the date is not parsed here. With Gson's default settings a JSON string
     * stays a String and a number becomes a Double.
     */
    @SerializedName("CreationDate")
    private Object creationDate;

    @SerializedName("Subject")
    private String subject;

    /**
     * A nullable Boolean, so an unread check must handle null as well as false.
     */
    @SerializedName("IsRead")
    private Boolean isRead;

    @SerializedName("MessageID")
    private String messageID;

    @SerializedName("TotalCount")
    private Integer totalCount;

    public MessageItem() {
    }

    public Object getCreationDate() {
        return creationDate;
    }

    public String getSubject() {
        return subject;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public String getMessageID() {
        return messageID;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "creationDate=" + creationDate +
                ", subject=" + subject +
                ", isRead=" + isRead +
                ", messageID=" + messageID +
                ", totalCount=" + totalCount +
                '}';
    }

}
