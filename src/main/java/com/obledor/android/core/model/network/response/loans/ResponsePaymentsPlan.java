/*
 * Gson target for a loan payment plan answer: the envelope comes from ResponseObject and "Result"
 * becomes a ResponsePaymentsPlanResult that holds the "LoanPayments" array as a list of
 * LoanPayment items.
 */
package com.obledor.android.core.model.network.response.loans;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponsePaymentsPlan extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponsePaymentsPlanResult result;

    public ResponsePaymentsPlan() {
    }

    public ResponsePaymentsPlanResult getResult() {
        return result;
    }

    /**
     * Prints only the result block, not the envelope fields.
     */
    @Override
    public String toString() {
        return "ResponsePaymentsPlan{" +
                "result=" + result +
                '}';
    }

    public static class ResponsePaymentsPlanResult extends ResponseResultObject implements Serializable {

        /**
         * Kept in the order of the JSON array, since Gson reads it into a list element by element;
         * null when the key is absent.
         */
        @SerializedName("LoanPayments")
        private List<LoanPayment> loanPayments;

        public ResponsePaymentsPlanResult() {
        }

        public List<LoanPayment> getLoanPayments() {
            return loanPayments;
        }

        @Override
        public String toString() {
            return "ResponsePaymentsPlanResult{" +
                    "loanPayments=" + loanPayments +
                    '}';
        }

    }

}
