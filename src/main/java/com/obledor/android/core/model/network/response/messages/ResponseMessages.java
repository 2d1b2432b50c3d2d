/*
 * Gson reads "Result" into ResponseMessagesResult, whose "Items" array becomes a list of
 * MessageItem parsed by that class. The outer class only wraps this result, and toString nests
 * down through the list to each item.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMessages extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseMessagesResult result;

    public ResponseMessages() {
    }

    public ResponseMessagesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseMessages{" +
                "result=" + result +
                '}';
    }

    /**
     * A page of the customer's messages.
     */
    public static class ResponseMessagesResult extends ResponseResultObject implements Serializable {

        /**
         * The key is "Items". Gson matches keys case-sensitively, so "items" in the JSON would
         * leave this null.
         */
        @SerializedName("Items")
        private List<MessageItem> items;

        public ResponseMessagesResult() {
        }

        /**
         * Returns the stored list itself, not a copy. It is null when "Items" is absent and empty
         * for [].
         */
        public List<MessageItem> getItems() {
            return items;
        }

        @Override
        public String toString() {
            return "ResponseMessagesResult{" +
                    "items=" + items +
                    '}';
        }
    }
}
