/*
 * Gathers what is needed to send a message: subject, body text, a numeric message type and the id
 * of a related message. Client id, extended properties and optional headers are handed to
 * BaseInput. Each field has a plain getter and setter, and nothing is checked or defaulted, so
 * null stays null.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class MessageSendInput extends BaseInput {

    private String subject;
    private String message;
    private Integer messageType;
    private String relatedMessageId;

    /**
     * subject and message are adjacent String parameters, so swapping them still compiles; keep
     * the order subject first, then body.
     */
    public MessageSendInput(Integer clientId, List<ExtendedPropertie> extendedProperties, String subject, String message, Integer messageType, String relatedMessageId) {
        super(clientId, extendedProperties);
        this.subject = subject;
        this.message = message;
        this.messageType = messageType;
        this.relatedMessageId = relatedMessageId;
    }

    public MessageSendInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String subject, String message, Integer messageType, String relatedMessageId) {
        super(clientId, extendedProperties, headers);
        this.subject = subject;
        this.message = message;
        this.messageType = messageType;
        this.relatedMessageId = relatedMessageId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageType() {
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

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setRelatedMessageId(String relatedMessageId) {
        this.relatedMessageId = relatedMessageId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // String fields are quoted and the type is not. For example,
        // MessageSendInput{subject='Hi', message='Text', messageType=1, relatedMessageId='null'}
        // is printed when no related id is set.
        return "MessageSendInput{" +
                "subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageType=" + messageType +
                ", relatedMessageId='" + relatedMessageId +  "'" +
                '}';
    }
}
