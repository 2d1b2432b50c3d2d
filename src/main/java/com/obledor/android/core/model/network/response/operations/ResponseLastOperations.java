/*
 * Holds the parsed reply that carries a list of operations. Gson maps the top-level "Result"
 * object onto the nested result type, and that type's "OperationList" array becomes a List of
 * Operation. Callers reach the list with getResult().getOperationList(). Both levels stay null
 * when the JSON leaves them out.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLastOperations extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseLastOperationsResult result;

    public ResponseLastOperations() {
    }

    public ResponseLastOperationsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseLastOperations{" +
                "result=" + result +
                '}';
    }

    /**
     * Gson fills inherited ResponseResultObject fields from the same "Result" object, so
     * base-level keys arrive next to the operation list.
     */
    public static class ResponseLastOperationsResult extends ResponseResultObject implements Serializable {

        @SerializedName("OperationList")
        private List<Operation> operationList;

        public ResponseLastOperationsResult() {
        }

        public List<Operation> getOperationList() {
            return operationList;
        }

        @Override
        public String toString() {
            return "ResponseLastOperationsResult{" +
                    "operationList=" + operationList +
                    '}';
        }

    }

}
