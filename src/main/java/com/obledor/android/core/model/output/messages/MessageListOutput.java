package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class MessageListOutput extends BaseOutput implements Serializable {

    private List<MessageItem> items;

    public MessageListOutput() {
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
