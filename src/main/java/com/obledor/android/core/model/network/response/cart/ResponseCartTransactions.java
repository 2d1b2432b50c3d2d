/*
 * Holds the cart transactions parsed by Gson: "Result" becomes a ResponseCartTransactionsResult
 * whose "TransactionsAvailable" array fills a list of CartTransactionItem, the same item type that
 * ResponseCartTransactionDetail reads singly. Missing keys leave nulls, since Gson sets only the
 * fields present in the JSON.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCartTransactions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCartTransactionsResult result;

    public ResponseCartTransactions() {
    }

    public ResponseCartTransactionsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCartTransactions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCartTransactionsResult extends ResponseResultObject implements Serializable {

        @SerializedName("TransactionsAvailable")
        private List<CartTransactionItem> transactionsAvailable;

        public ResponseCartTransactionsResult() {
        }

        /**
         * Returns the stored list directly, so edits made through it change this result for every
         * holder; it is null when the key is absent.
         */
        public List<CartTransactionItem> getTransactionsAvailable() {
            return transactionsAvailable;
        }

        @Override
        public String toString() {
            return "ResponseCartTransactionsResult{" +
                    "transactionsAvailable=" + transactionsAvailable +
                    '}';
        }

    }

}
