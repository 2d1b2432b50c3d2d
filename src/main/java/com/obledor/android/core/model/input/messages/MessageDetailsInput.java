/*
 * Has the same shape as the delete input, but for fetching one message's details. The message id
 * is kept as a String, and the base state goes through one of two BaseInput constructors.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class MessageDetailsInput extends BaseInput {

    private String messageId;

    public MessageDetailsInput(Integer clientId, List<ExtendedPropertie> extendedProperties, String messageId) {
        super(clientId, extendedProperties);
        this.messageId = messageId;
    }

    public MessageDetailsInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String messageId) {
        super(clientId, extendedProperties, headers);
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String toString() {
        // Only messageId is printed, with no client id or headers, so id abc gives
        // MessageDetailsInput{messageId='abc'}.
        return "MessageDetailsInput{" +
                "messageId='" + messageId +  "'" +
                '}';
    }

}
