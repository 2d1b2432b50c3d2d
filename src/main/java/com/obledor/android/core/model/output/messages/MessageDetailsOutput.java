package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class MessageDetailsOutput extends BaseOutput implements Serializable {

    private String subject;

    private String creationDate;

    private String message;

    private Integer messageTypeID;

    private String messageID;

    public MessageDetailsOutput() {
    }

    public String getSubject() {
        return subject;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageTypeID() {
        return messageTypeID;
    }

    public String getMessageID() {
        return messageID;
    }

    @Override
    public String toString() {
        return "MessageDetailsOutput{" +
                "subject=" + subject +
                ", creationDate=" + creationDate +
                ", message=" + message +
                ", messageTypeID=" + messageTypeID +
                ", messageID=" + messageID +
                '}';
    }

}
