/*
 * Parses a reply that carries only a count of operations. Gson maps "Result" to the nested type
 * and its "OperationsCount" number to an Integer. Callers read getResult().getOperationsCount().
 * This returns null, not zero, when the key is absent, so unboxing needs a check.
 */
package com.obledor.android.core.model.network.response.operations.pendingOperations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseGetOperationsCount extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetOperationsCountResult result;

    public ResponseGetOperationsCount() {
    }

    public ResponseGetOperationsCountResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetOperationsCount{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGetOperationsCountResult extends ResponseResultObject implements Serializable {

        /**
         * A JSON number with a fraction, or one outside int range, fails parsing into Integer
         * instead of being rounded or clipped.
         */
        @SerializedName("OperationsCount")
        private Integer operationsCount;

        public ResponseGetOperationsCountResult() {
        }

        public Integer getOperationsCount() {
            return operationsCount;
        }

        @Override
        public String toString() {
            return "ResponseGetOperationsCountResult{" +
                    "operationsCount=" + operationsCount +
                    '}';
        }

    }

}
