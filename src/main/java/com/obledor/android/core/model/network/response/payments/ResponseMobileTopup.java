/*
 * Models the reply to a mobile top-up payment. ResponseObject keeps the shared error, messages,
 * success, meta info and total-results fields, and the JSON "Result" object maps to an inner class
 * with five strings: code, payment id, date, client notification and recharge code. Every value
 * stays raw text, so callers must parse dates or numbers themselves. The field layout matches
 * ResponseConfigurablePaymentsResult, but the types are unrelated and cannot be swapped for each
 * other.
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseMobileTopup extends ResponseObject implements Serializable {
    /**
     * Fixed id keeps Java serialization of this type stable; changing it makes copies serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = -5449948898448956975L;
    @SerializedName("Result")
    private ResponseMobileTopupResult result;


    /**
     * Uses the five-argument ResponseObject constructor: success comes before metaInfo, and
     * totalResults is passed as a String.
     */
    public ResponseMobileTopup(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String totalResults, ResponseMobileTopupResult result) {
        super(error, messages, success, metaInfo, totalResults);
        this.result = result;
    }

    public ResponseMobileTopupResult getResult() {
        return result;
    }

    public void setResult(ResponseMobileTopupResult result) {
        this.result = result;
    }

    /**
     * Shows only the payload, through the inner toString; the shared fields are not printed.
     */
    @Override
    public String toString() {
        return "ResponseMobileTopup{" +
                "Result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing ResponseMobileTopup, as in
     * outer.new ResponseMobileTopupResult(...).
     */
    public class ResponseMobileTopupResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = -324659224634089507L;

        /**
         * JSON keys must match the annotation strings exactly, case included; a renamed or absent
         * key leaves the field null.
         */
        @SerializedName("Code")
        private String code;
        @SerializedName("PaymentID")
        private String paymentID;
        /**
         * Kept as the server's text with no parsing, so any date format passes through unchanged.
         */
        @SerializedName("Date")
        private String date;
        @SerializedName("ClientNotification")
        private String clientNotification;
        @SerializedName("RechargeCode")
        private String rechargeCode;


        /**
         * Order is code, paymentID, date, clientNotification, rechargeCode; since all are Strings,
         * swapping two still compiles and silently mislabels values.
         */
        public ResponseMobileTopupResult(List<ExtendedPropertie> extendedProperties, String code, String paymentID, String date, String clientNotification, String rechargeCode) {
            super(extendedProperties);
            this.code = code;
            this.paymentID = paymentID;
            this.date = date;
            this.clientNotification = clientNotification;
            this.rechargeCode = rechargeCode;
        }

        public String getClientNotification() {
            return clientNotification;
        }

        public String getCode() {
            return code;
        }

        public String getDate() {
            return date;
        }

        public String getPaymentID() {
            return paymentID;
        }

        public String getRechargeCode() {
            return rechargeCode;
        }

        public void setClientNotification(String clientNotification) {
            this.clientNotification = clientNotification;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPaymentID(String paymentID) {
            this.paymentID = paymentID;
        }

        public void setRechargeCode(String rechargeCode) {
            this.rechargeCode = rechargeCode;
        }

        /**
         * Single quotes around each value let a null show as 'null' and an empty string as '', so
         * the two stay distinct in logs.
         */
        @Override
        public String toString() {
            return "ResponseMobileTopupResult{" +
                    "code='" + code + '\'' +
                    ", paymentID='" + paymentID + '\'' +
                    ", date='" + date + '\'' +
                    ", clientNotification='" + clientNotification + '\'' +
                    ", rechargeCode='" + rechargeCode + '\'' +
                    '}';
        }
    }
}
