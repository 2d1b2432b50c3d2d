package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.OperationCreator;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the parsed reply that lists operation creators. Gson maps "Result" to the nested result
 * type, whose "OperationCreators" array becomes a List of OperationCreator. Callers go through
 * getResult() and then getOperationCreators(). Either value can be null when its key is absent,
 * and an empty JSON array yields an empty list rather than null.
 */
public class ResponseOperationsCreators extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseOperationsCreatorsResult result;

    public ResponseOperationsCreators() {
    }

    public ResponseOperationsCreatorsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseOperationsCreators{" +
                "result=" + result +
                '}';
    }

    /**
     * Gson also reads the inherited ResponseResultObject fields from the same "Result" object,
     * next to the creators list.
     */
    public static class ResponseOperationsCreatorsResult extends ResponseResultObject implements Serializable {

        @SerializedName("OperationCreators")
        private List<OperationCreator> operationCreators;

        public ResponseOperationsCreatorsResult() {
        }

        public List<OperationCreator> getOperationCreators() {
            return operationCreators;
        }

        @Override
        public String toString() {
            return "ResponseOperationsCreatorsResult{" +
                    "operationCreators=" + operationCreators +
                    '}';
        }

    }

}
