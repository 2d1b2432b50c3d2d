/*
 * Wraps the id of a message to delete, together with the client id, extended properties and, in
 * the second constructor, headers that go to BaseInput. There is no constructor without a client
 * id.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class MessageDeleteInput extends BaseInput {

    private String messageId;

    public MessageDeleteInput(Integer clientId, List<ExtendedPropertie> extendedProperties, String messageId) {
        super(clientId, extendedProperties);
        this.messageId = messageId;
    }

    public MessageDeleteInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String messageId) {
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
        // A null id prints as messageId='null', because string concatenation turns null into that
        // text.
        return "MessageDeleteInput{" +
                "messageId='" + messageId +  "'" +
                '}';
    }
}
