package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageItem implements Serializable {

    @SerializedName("CreationDate")
    private Object creationDate;

    @SerializedName("Subject")
    private Object subject;

    @SerializedName("IsRead")
    private Boolean isRead;

    @SerializedName("MessageID")
    private Object messageID;

    @SerializedName("TotalCount")
    private Integer totalCount;

    public MessageItem() {
    }

    public Object getCreationDate() {
        return creationDate;
    }

    public Object getSubject() {
        return subject;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public Object getMessageID() {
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
