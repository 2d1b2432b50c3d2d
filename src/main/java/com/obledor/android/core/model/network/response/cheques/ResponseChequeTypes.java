/*
 * Holds the cheque book types parsed by Gson: "Result" becomes a ResponseChequeTypesResult whose
 * "ChequeBookTypes" array fills a list of ChequeBookType. Gson makes each object through its
 * no-argument constructor and sets the annotated fields, so a key absent from the JSON leaves
 * null.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cheques.ChequeBookType;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseChequeTypes extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseChequeTypesResult result;

    public ResponseChequeTypes() {
    }

    public ResponseChequeTypesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseChequeTypes{" +
                "result=" + result +
                '}';
    }

    public static class ResponseChequeTypesResult extends ResponseResultObject implements Serializable {

        @SerializedName("ChequeBookTypes")
        private List<ChequeBookType> chequeBookTypes;

        public ResponseChequeTypesResult() {
        }

        public List<ChequeBookType> getChequeBookTypes() {
            // Returns the stored list itself; it is null rather than empty when "ChequeBookTypes"
            // is missing.
            return chequeBookTypes;
        }

        @Override
        public String toString() {
            return "ResponseChequeTypesResult{" +
                    "chequeBookTypes=" + chequeBookTypes +
                    '}';
        }

    }

}
