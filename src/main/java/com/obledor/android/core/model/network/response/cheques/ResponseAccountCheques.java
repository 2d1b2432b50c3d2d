/*
 * Holds account cheque books parsed by Gson: "Result" becomes a ResponseAccountChequesResult
 * carrying the "ChequeBooks" array as a list of ChequeBook, together with a "HasMorePages" flag.
 * Gson fills each field after the no-argument constructor and leaves null any field whose key is
 * absent.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAccountCheques extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAccountChequesResult result;

    public ResponseAccountCheques() {
    }

    public ResponseAccountChequesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAccountCheques{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAccountChequesResult extends ResponseResultObject implements Serializable {

        @SerializedName("ChequeBooks")
        private List<ChequeBook> chequeBooks;

        /**
         * Null when the key is absent; Boolean.TRUE.equals(getHasMorePages()) reads that as false,
         * while unboxing it throws NullPointerException.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        public ResponseAccountChequesResult() {
        }

        public List<ChequeBook> getChequeBooks() {
            // Returns the stored list, not a copy.
            return chequeBooks;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        @Override
        public String toString() {
            return "ResponseAccountChequesResult{" +
                    "chequeBooks=" + chequeBooks +
                    ", hasMorePages=" + hasMorePages +
                    '}';
        }

    }

}
