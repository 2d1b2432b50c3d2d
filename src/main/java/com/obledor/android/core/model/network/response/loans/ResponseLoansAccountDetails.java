/*
 * Gson target for a loan account details answer: the envelope comes from ResponseObject and
 * "Result" is read into a ResponseCreditAccountDetailsResult, the nested class that carries the
 * loan's currency, rate, dates and amounts. Everything is read-only after parsing, since the
 * classes have getters but no setters.
 */
package com.obledor.android.core.model.network.response.loans;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseLoansAccountDetails extends ResponseObject implements Serializable {

    /**
     * Its declared type, not the class name, decides what Gson builds, so the "Result" keys are
     * matched against ResponseCreditAccountDetailsResult's fields.
     */
    @SerializedName("Result")
    private ResponseCreditAccountDetailsResult result;

    public ResponseLoansAccountDetails() {
    }

    /**
     * Null when the answer has no "Result" object.
     */
    public ResponseCreditAccountDetailsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseLoansAccountDetails{" +
                "result=" + result +
                '}';
    }

    /**
     * Result block with no fields of its own beyond the inherited extended properties.
     */
    public static class ResponseLoansAccountDetailsResult extends ResponseResultObject implements Serializable {

        public ResponseLoansAccountDetailsResult() {
        }

    }

    /**
     * All numeric values are boxed Doubles, so each is null when its key is missing rather than 0;
     * callers doing arithmetic must check first.
     */
    public static class ResponseCreditAccountDetailsResult extends ResponseResultObject implements Serializable {

        @SerializedName("CurrencyId")
        private String currencyId;

        @SerializedName("Rate")
        private Double rate;

        /**
         * The dates are kept as the strings the service sends; no format is parsed or checked
         * here, so any comparison or display formatting has to parse them first.
         */
        @SerializedName("StartDate")
        private String startDate;

        @SerializedName("EndDate")
        private String endDate;

        @SerializedName("LastPaymentDate")
        private String lastPaymentDate;

        @SerializedName("NextPaymentDate")
        private String nextPaymentDate;

        @SerializedName("StartingValue")
        private Double startingValue;

        @SerializedName("RemainingBalance")
        private Double remainingBalance;

        @SerializedName("NextPaymentValue")
        private Double nextPaymentValue;

        @SerializedName("IrregularCapital")
        private Double irregularCapital;

        @SerializedName("UnpaidInterest")
        private Double unpaidInterest;

        public ResponseCreditAccountDetailsResult() {
        }

        /**
         * Currency code string as sent; it is not checked against any currency list.
         */
        public String getCurrencyId() {
            return currencyId;
        }

        public Double getRate() {
            return rate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getLastPaymentDate() {
            return lastPaymentDate;
        }

        public String getNextPaymentDate() {
            return nextPaymentDate;
        }

        public Double getStartingValue() {
            return startingValue;
        }

        public Double getRemainingBalance() {
            return remainingBalance;
        }

        public Double getNextPaymentValue() {
            return nextPaymentValue;
        }

        public Double getIrregularCapital() {
            return irregularCapital;
        }

        public Double getUnpaidInterest() {
            return unpaidInterest;
        }

        /**
         * Joins every field with its name, printing null for keys the answer left out.
         */
        @Override
        public String toString() {
            return "ResponseCreditAccountDetailsResult{" +
                    "currencyId=" + currencyId +
                    ", rate=" + rate +
                    ", startDate=" + startDate +
                    ", endDate=" + endDate +
                    ", lastPaymentDate=" + lastPaymentDate +
                    ", nextPaymentDate=" + nextPaymentDate +
                    ", startingValue=" + startingValue +
                    ", remainingBalance=" + remainingBalance +
                    ", nextPaymentValue=" + nextPaymentValue +
                    ", irregularCapital=" + irregularCapital +
                    ", unpaidInterest=" + unpaidInterest +
                    '}';
        }

    }

}
