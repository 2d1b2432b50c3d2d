/*
 * Holds a card account detail parsed by Gson: "Result" becomes a ResponseCardAccountDetailResult
 * whose "PaymentOptionForMonth" value is kept as a plain String, with no parsing or checking of
 * its content. Gson sets the field after the no-argument constructor runs, so an absent key leaves
 * it null.
 */
package com.obledor.android.core.model.network.response.cards;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseCardAccountDetail extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCardAccountDetailResult result;

    public ResponseCardAccountDetail() {
    }

    public ResponseCardAccountDetailResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCardAccountDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * The detail of a credit card account: the payment option of the month.
     */
    public static class ResponseCardAccountDetailResult extends ResponseResultObject implements Serializable {

        /**
         * Read as a String, so a JSON object or array under this key fails the parse rather than
         * being stored.
         */
        @SerializedName("PaymentOptionForMonth")
        private String paymentOptionForMonth;

        public ResponseCardAccountDetailResult() {
        }

        public String getPaymentOptionForMonth() {
            return paymentOptionForMonth;
        }

        @Override
        public String toString() {
            return "ResponseCardAccountDetailResult{" +
                    "paymentOptionForMonth=" + paymentOptionForMonth +
                    '}';
        }
    }
}
