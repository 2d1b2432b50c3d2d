/*
 * Gson reads one transaction from "Result" into ConsentAccountTransactionDetailResult. Debtor and
 * creditor each get a name string and an account parsed by TransactionAccount, the amount is
 * parsed by TransactionAmount, and the dates, mandate id, remittance text and bank code stay raw
 * strings. The outer class only wraps this result, and toString nests every field.
 */
package com.obledor.android.core.model.network.response.openBanking.details;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.openBanking.details.TransactionAccount;
import com.obledor.android.core.model.network.objects.openBanking.details.TransactionAmount;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseGetConsentAccountTransactionDetail extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ConsentAccountTransactionDetailResult result;

    public ResponseGetConsentAccountTransactionDetail() {
    }

    public ConsentAccountTransactionDetailResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetConsentAccountTransactionDetail{" +
                "result=" + result +
                '}';
    }

    public static class ConsentAccountTransactionDetailResult extends ResponseResultObject implements Serializable {

        /**
         * Like every field here, it stays null when its key is absent, so callers must check each
         * field before use.
         */
        @SerializedName("TransactionId")
        private String transactionId;

        @SerializedName("DebtorName")
        private String debtorName;

        /**
         * Debtor and creditor share the TransactionAccount type, so one mapping reads both sides.
         * Either side can be null on its own when its key is missing.
         */
        @SerializedName("DebtorAccount")
        private TransactionAccount debtorAccount;

        @SerializedName("CreditorName")
        private String creditorName;

        @SerializedName("CreditorAccount")
        private TransactionAccount creditorAccount;

        @SerializedName("MandateId")
        private String mandateId;

        /**
         * A nested object read by TransactionAmount. Nothing here computes with it.
         */
        @SerializedName("TransactionAmount")
        private TransactionAmount transactionAmount;

        /**
         * Booking and value dates are raw strings and are not parsed here. Any date parsing or
         * ordering is left to the caller.
         */
        @SerializedName("BookingDate")
        private String bookingDate;

        @SerializedName("ValueDate")
        private String valueDate;

        /**
         * The key must match "RemittanceInformationUnstructured" exactly, because Gson compares
         * key names case-sensitively.
         */
        @SerializedName("RemittanceInformationUnstructured")
        private String remittanceInformationUnstructured;

        /**
         * Kept as the raw code string, with no mapping to a type.
         */
        @SerializedName("BankTransactionCode")
        private String bankTransactionCode;

        public ConsentAccountTransactionDetailResult() {
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getDebtorName() {
            return debtorName;
        }

        public TransactionAccount getDebtorAccount() {
            return debtorAccount;
        }

        public String getCreditorName() {
            return creditorName;
        }

        public TransactionAccount getCreditorAccount() {
            return creditorAccount;
        }

        public String getMandateId() {
            return mandateId;
        }

        public TransactionAmount getTransactionAmount() {
            return transactionAmount;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getValueDate() {
            return valueDate;
        }

        public String getRemittanceInformationUnstructured() {
            return remittanceInformationUnstructured;
        }

        public String getBankTransactionCode() {
            return bankTransactionCode;
        }

        @Override
        public String toString() {
            // Prints all eleven fields in declaration order. The accounts and the amount
            // contribute their own toString.
            return "ConsentAccountTransactionDetailResult{" +
                    "transactionId=" + transactionId +
                    ", debtorName=" + debtorName +
                    ", debtorAccount=" + debtorAccount +
                    ", creditorName=" + creditorName +
                    ", creditorAccount=" + creditorAccount +
                    ", mandateId=" + mandateId +
                    ", transactionAmount=" + transactionAmount +
                    ", bookingDate=" + bookingDate +
                    ", valueDate=" + valueDate +
                    ", remittanceInformationUnstructured=" + remittanceInformationUnstructured +
                    ", bankTransactionCode=" + bankTransactionCode +
                    '}';
        }

    }

}
