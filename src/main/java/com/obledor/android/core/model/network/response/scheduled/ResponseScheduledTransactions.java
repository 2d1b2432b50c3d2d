/*
 * Models one page of scheduled transactions. Gson maps "Result" onto the nested result, which
 * holds the ScheduledItem list and a more-pages marker, both reached through getResult().
 */
package com.obledor.android.core.model.network.response.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseScheduledTransactions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseScheduledTransactionsResult result;

    public ResponseScheduledTransactions() {
    }

    public ResponseScheduledTransactionsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseScheduledTransactions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseScheduledTransactionsResult extends ResponseResultObject implements Serializable {

        /**
         * Declared as Object, so Gson picks the Java type from the JSON value. JSON true gives
         * Boolean.TRUE, the string "true" gives a String, a number gives a Double and a missing
         * key gives null, so callers test with instanceof before use.
         */
        @SerializedName("HasMorePages")
        private Object hasMorePages;

        /**
         * Null when absent and empty for [], with items in array order; the getter returns this
         * list, not a copy.
         */
        @SerializedName("ScheduledItems")
        private List<ScheduledItem> scheduledItems;

        public ResponseScheduledTransactionsResult() {
        }

        public Object getHasMorePages() {
            return hasMorePages;
        }

        public List<ScheduledItem> getScheduledItems() {
            return scheduledItems;
        }

        @Override
        public String toString() {
            return "ResponseScheduledTransactionsResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", scheduledItems=" + scheduledItems +
                    '}';
        }

    }

}
