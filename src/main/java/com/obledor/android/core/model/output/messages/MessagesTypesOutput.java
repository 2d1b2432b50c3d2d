/*
 * Turns a message-types response into an output holding the list of message type items, with the
 * error, status, extended properties and headers going to BaseOutput.
 */
package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class MessagesTypesOutput extends BaseOutput implements Serializable {

    private List<ItemMessagesTypes> itemsMessagesTypes;

    public MessagesTypesOutput() {
    }

    /**
     * response must be non-null, since every base argument is read from it. A null result sends
     * null extended properties to the base and leaves itemsMessagesTypes null, so callers must
     * check it before iterating.
     */
    public MessagesTypesOutput(ResponseMessagesTypes response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            itemsMessagesTypes = response.getResult().getItemsMessagesTypes();
        }
    }

    public List<ItemMessagesTypes> getItemsMessagesTypes() {
        return itemsMessagesTypes;
    }

    @Override
    public String toString() {
        return "MessagesTypesOutput{" +
                "itemsMessagesTypes=" + itemsMessagesTypes +
                '}';
    }

}
