/*
 * Holds card transactions parsed by Gson: "Result" becomes a ResponseCardTransactionsResult
 * carrying the "CardTransactions" array and the "HasMorePages" flag side by side. Gson sets the
 * two independently after the no-argument constructor, so either can be null when its key is
 * missing.
 */
package com.obledor.android.core.model.network.response.cardTransactions;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseCardTransactions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCardTransactionsResult result;

    public ResponseCardTransactions() {
    }

    public ResponseCardTransactionsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCardTransactions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCardTransactionsResult extends ResponseResultObject implements Serializable {

        /**
         * A Boolean that stays null when the key is absent; unboxing it in a condition would throw
         * NullPointerException, while Boolean.TRUE.equals(getHasMorePages()) treats a null as
         * false.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        @SerializedName("CardTransactions")
        private List<CardTransaction> cardTransactions;

        public ResponseCardTransactionsResult() {
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public List<CardTransaction> getCardTransactions() {
            return cardTransactions;
        }

        @Override
        public String toString() {
            return "ResponseCardTransactionsResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", cardTransactions=" + cardTransactions +
                    '}';
        }

    }

}
