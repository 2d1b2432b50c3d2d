/*
 * Holds the parsed reply that lists transaction types. Gson reads "Result" into the nested result
 * type, and its "TransactionTypes" array becomes a List of TransactionType. Callers reach it with
 * getResult().getTransactionTypes(). Both the result and the list are null when the JSON leaves
 * them out.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.TransactionType;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseTransactionTypes extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseTransactionTypesResult result;

    public ResponseTransactionTypes() {
    }

    public ResponseTransactionTypesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseTransactionTypes{" +
                "result=" + result +
                '}';
    }

    /**
     * Inherited ResponseResultObject fields are filled from the same "Result" object as the
     * "TransactionTypes" array.
     */
    public static class ResponseTransactionTypesResult extends ResponseResultObject implements Serializable {

        @SerializedName("TransactionTypes")
        private List<TransactionType> transactionTypes;

        public ResponseTransactionTypesResult() {
        }

        public List<TransactionType> getTransactionTypes() {
            return transactionTypes;
        }

        @Override
        public String toString() {
            return "ResponseTransactionTypesResult{" +
                    "transactionTypes=" + transactionTypes +
                    '}';
        }

    }

}
