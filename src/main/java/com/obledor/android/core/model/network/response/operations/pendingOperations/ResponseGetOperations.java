/*
 * Parses a reply that lists operations along with a total row count. Gson reads "Result" into
 * ResponseOperationsResult, holding "TotalRows" and the "OperationList" array of Operation
 * entries. Callers use getResult() and then getTotalRows() or getOperationList(). Both are read
 * independently from the JSON and can be null when absent.
 */
package com.obledor.android.core.model.network.response.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetOperations extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseOperationsResult result;

    public ResponseGetOperations() {
    }

    public ResponseOperationsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetOperations{" +
                "result=" + result +
                '}';
    }

    /**
     * Inherited ResponseResultObject fields are read from the same "Result" object as TotalRows
     * and OperationList.
     */
    public static class ResponseOperationsResult extends ResponseResultObject implements Serializable {

        /**
         * Boxed and parsed apart from the list, so it need not match operationList.size().
         * Unboxing it when the key is missing throws a NullPointerException.
         */
        @SerializedName("TotalRows")
        private Integer totalRows;

        @SerializedName("OperationList")
        private List<Operation> operationList;

        public ResponseOperationsResult() {
        }

        public Integer getTotalRows() {
            return totalRows;
        }

        public List<Operation> getOperationList() {
            return operationList;
        }

        @Override
        public String toString() {
            return "ResponseOperationsResult{" +
                    "totalRows=" + totalRows +
                    ", operationList=" + operationList +
                    '}';
        }

    }

}
