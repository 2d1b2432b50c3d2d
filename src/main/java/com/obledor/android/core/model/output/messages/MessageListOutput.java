/*
 * Turns a message-list response into an output holding the list of message items. The error,
 * status, extended properties and headers go to BaseOutput.
 */
package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class MessageListOutput extends BaseOutput implements Serializable {

    private List<MessageItem> items;

    public MessageListOutput() {
    }

    /**
     * response must be non-null. A null result leaves items null rather than an empty list, so
     * callers must null-check before iterating.
     */
    public MessageListOutput(ResponseMessages response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            items = response.getResult().getItems();
        }
    }

    public List<MessageItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "MessageListOutput{" +
                "items=" + items +
                '}';
    }

}
