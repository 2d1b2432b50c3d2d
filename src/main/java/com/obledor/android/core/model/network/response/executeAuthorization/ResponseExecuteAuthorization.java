/*
 * Gson model for the outcome of executing an authorization: the nested result carries a success
 * flag, a message and a list of GenericItem entries, all read from inside "Result".
 */
package com.obledor.android.core.model.network.response.executeAuthorization;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseExecuteAuthorization extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseExecuteAuthorizationResult result;

    public ResponseExecuteAuthorization() {
    }

    public ResponseExecuteAuthorizationResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseExecuteAuthorization{" +
                "result=" + result +
                '}';
    }

    public static class ResponseExecuteAuthorizationResult extends ResponseResultObject implements Serializable {

        /**
         * Read from Result.Success, a separate key from anything the base ResponseObject maps at
         * the top level. As a boxed Boolean it is null when absent, so
         * Boolean.TRUE.equals(getSuccess()) is the null-tolerant test.
         */
        @SerializedName("Success")
        private Boolean success;

        @SerializedName("Message")
        private String message;

        /**
         * Null when "Items" is missing; otherwise the elements are parsed in array order as
         * GenericItem.
         */
        @SerializedName("Items")
        private List<GenericItem> items;

        public ResponseExecuteAuthorizationResult() {
        }

        public Boolean getSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public List<GenericItem> getItems() {
            return items;
        }

        @Override
        public String toString() {
            return "ResponseExecuteAuthorizationResult{" +
                    "success=" + success +
                    ", message=" + message +
                    ", items=" + items +
                    '}';
        }

    }

}
