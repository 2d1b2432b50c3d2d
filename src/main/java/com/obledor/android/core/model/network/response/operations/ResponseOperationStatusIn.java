/*
 * Holds the parsed reply that lists operation status entries. Gson reads "Result" into the nested
 * result type, and its "Operations" array becomes a List of OperationStatusIn. Callers use
 * getResult().getOperations(). Each level is null when the JSON omits it, so both need a check
 * before iterating.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.OperationStatusIn;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseOperationStatusIn extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseOperationStatusInResult result;

    public ResponseOperationStatusIn() {
    }

    public ResponseOperationStatusInResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseOperationStatusIn{" +
                "result=" + result +
                '}';
    }

    /**
     * Also inherits the ResponseResultObject fields, which Gson fills from the same "Result"
     * object as the "Operations" array.
     */
    public static class ResponseOperationStatusInResult extends ResponseResultObject implements Serializable {

        @SerializedName("Operations")
        private List<OperationStatusIn> operations;

        public ResponseOperationStatusInResult() {
        }

        public List<OperationStatusIn> getOperations() {
            return operations;
        }

        @Override
        public String toString() {
            return "ResponseOperationStatusInResult{" +
                    "operations=" + operations +
                    '}';
        }

    }

}
