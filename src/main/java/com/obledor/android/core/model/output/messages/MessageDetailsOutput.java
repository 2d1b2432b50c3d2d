/*
 * Turns a single-message response into an output holding the subject, creation date, body, type id
 * and message id, with the error, status, extended properties and headers going to BaseOutput.
 */
package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class MessageDetailsOutput extends BaseOutput implements Serializable {

    private String subject;

    /**
     * Kept as the string the result returns; no date parsing or format check is done here.
     */
    private String creationDate;

    private String message;

    /**
     * Boxed Integer, so it is null when the result is missing or has no type id.
     */
    private Integer messageTypeID;

    private String messageID;

    public MessageDetailsOutput() {
    }

    /**
     * response must be non-null, since every base argument is read from it. A null result leaves
     * all five fields null and sends null extended properties to the base. Otherwise each field is
     * copied from the result as returned, with no checks.
     */
    public MessageDetailsOutput(ResponseMessage response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            subject = response.getResult().getSubject();
            creationDate = response.getResult().getCreationDate();
            message = response.getResult().getMessage();
            messageTypeID = response.getResult().getMessageTypeID();
            messageID = response.getResult().getMessageID();
        }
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
