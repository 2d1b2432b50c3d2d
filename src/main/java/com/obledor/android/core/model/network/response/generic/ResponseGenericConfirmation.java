/*
 * Gson target for answers that confirm an operation: the envelope comes from ResponseObject and
 * "Result" becomes a ResponseGenericConfirmationResult holding one flag, alongside the extended
 * properties every result block inherits.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseGenericConfirmation extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGenericConfirmationResult result;

    public ResponseGenericConfirmation() {
    }

    /**
     * Null when the answer has no "Result" block, in which case the flag cannot be read at all.
     */
    public ResponseGenericConfirmationResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGenericConfirmation{" +
                "result=" + result +
                '}';
    }

    /**
     * Whether the operation was done.
     */
    public static class ResponseGenericConfirmationResult extends ResponseResultObject implements Serializable {

        /**
         * A primitive, so an answer without "OperationResult" reads as false rather than null, the
         * same as an explicit false.
         */
        @SerializedName("OperationResult")
        private boolean operationResult;

        public ResponseGenericConfirmationResult() {
        }

        public boolean getOperationResult() {
            return operationResult;
        }

        @Override
        public String toString() {
            return "ResponseGenericConfirmationResult{" +
                    "operationResult=" + operationResult +
                    '}';
        }
    }
}
