/*
 * Gson reads "Result" into ResponseMessagesTypesResult, whose "ItemsMessagesTypes" array becomes a
 * list of ItemMessagesTypes. The outer class adds only that result to ResponseObject, and toString
 * nests the list.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMessagesTypes extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseMessagesTypesResult result;

    public ResponseMessagesTypes() {
    }

    public ResponseMessagesTypesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseMessagesTypes{" +
                "result=" + result +
                '}';
    }

    /**
     * The types a message may have.
     */
    public static class ResponseMessagesTypesResult extends ResponseResultObject implements Serializable {

        /**
         * The key is "ItemsMessagesTypes", not "Items" as in ResponseMessages. Gson matches it
         * exactly, so a differently named key leaves this null.
         */
        @SerializedName("ItemsMessagesTypes")
        private List<ItemMessagesTypes> itemsMessagesTypes;

        public ResponseMessagesTypesResult() {
        }

        /**
         * Returns the stored list, or null when the key is missing.
         */
        public List<ItemMessagesTypes> getItemsMessagesTypes() {
            return itemsMessagesTypes;
        }

        @Override
        public String toString() {
            return "ResponseMessagesTypesResult{" +
                    "itemsMessagesTypes=" + itemsMessagesTypes +
                    '}';
        }
    }
}
