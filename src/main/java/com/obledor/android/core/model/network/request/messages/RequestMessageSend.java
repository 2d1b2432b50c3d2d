/*
 * Holds a message to be sent: subject, body text, a numeric message type and an optional id of an
 * earlier message. Gson serializes these under the lower-case keys in the annotations. Unlike the
 * OTP requests, the only constructor always forwards an extended-properties argument to
 * RequestObject.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestMessageSend extends RequestObject {

    @SerializedName("subject")
    private String subject;
    @SerializedName("message")
    private String message;
    /**
     * A primitive int, so it is never absent from the JSON: an unset value goes out as 0. The
     * Integer messageType in RequestMessages, by contrast, can be null.
     */
    @SerializedName("messageType")
    private int messageType;
    /**
     * Kept as a String id. When it is null, Gson's default settings drop the relatedMessageId key
     * from the JSON.
     */
    @SerializedName("relatedMessageId")
    private String relatedMessageId;

    public RequestMessageSend(List<ExtendedPropertie> extendedProperties, String subject, String message, int messageType, String relatedMessageId) {
        super(extendedProperties);
        this.subject = subject;
        this.message = message;
        this.messageType = messageType;
        this.relatedMessageId = relatedMessageId;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getRelatedMessageId() {
        return relatedMessageId;
    }

    public String getSubject() {
        return subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRelatedMessageId(String relatedMessageId) {
        this.relatedMessageId = relatedMessageId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Gives a readable summary of the fields. The body sent over the network comes from Gson
     * reading the annotated fields, not from this method.
     */
    @Override
    public String toString() {
        return "RequestMessageSend{" +
                "subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageType=" + messageType +
                ", relatedMessageId='" + relatedMessageId + '\'' +
                '}';
    }
}
