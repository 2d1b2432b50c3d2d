/*
 * Models a payment reply. ResponseObject keeps the error, messages, success flag, meta info and
 * total-results text, and the JSON "Result" object maps to an inner class holding five strings:
 * code, payment id, date, client notification and recharge code. All five stay raw strings, so
 * dates and ids are neither parsed nor checked here and callers must convert them.
 * ResponseMobileTopupResult has the same fields, but the two are separate types and cannot stand
 * in for each other.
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

public class ResponseConfigurablePayments extends ResponseObject implements Serializable {
    /**
     * Fixed id keeps Java serialization of this type stable; changing it makes copies serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = 8020047419400155254L;
    @SerializedName("Result")
    private ResponseConfigurablePaymentsResult result;


    /**
     * Uses the five-argument ResponseObject constructor, which takes success before metaInfo; the
     * recovery replies use an eight-argument one, so the argument order differs between these
     * groups.
     */
    public ResponseConfigurablePayments(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String totalResults, ResponseConfigurablePaymentsResult result) {
        super(error, messages, success, metaInfo, totalResults);
        this.result = result;
    }

    public ResponseConfigurablePaymentsResult getResult() {
        return result;
    }

    public void setResult(ResponseConfigurablePaymentsResult result) {
        this.result = result;
    }

    /**
     * Shows only the payload; the shared fields from ResponseObject are not included.
     */
    @Override
    public String toString() {
        return "ResponsePaymentEntities{" +
                "Result=" + result +
                '}';
    }

    /**
     * Non-static inner class: building one in code needs an enclosing
     * ResponseConfigurablePayments, as in outer.new ResponseConfigurablePaymentsResult(...).
     */
    public class ResponseConfigurablePaymentsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 8975192032106073148L;
        /**
         * JSON keys must match these annotation strings exactly, case included; a key the server
         * renames leaves the field null.
         */
        @SerializedName("Code")
        private String code;
        @SerializedName("PaymentID")
        private String paymentID;
        /**
         * The date stays a string in whatever form the server sends; nothing here parses it.
         */
        @SerializedName("Date")
        private String date;
        @SerializedName("ClientNotification")
        private String clientNotification;
        @SerializedName("RechargeCode")
        private String rechargeCode;

        /**
         * Argument order is code, paymentID, date, clientNotification, rechargeCode; all five are
         * Strings, so swapping two compiles and quietly mislabels the values.
         */
        public ResponseConfigurablePaymentsResult(List<ExtendedPropertie> extendedProperties, String code, String paymentID, String date, String clientNotification, String rechargeCode) {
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
         * Each value is wrapped in single quotes, so a null prints as 'null' and an empty string
         * as '', which keeps the two apart in logs.
         */
        @Override
        public String toString() {
            return "ResponseConfigurablePaymentsResult{" +
                    "code='" + code + '\'' +
                    ", paymentID='" + paymentID + '\'' +
                    ", date='" + date + '\'' +
                    ", clientNotification='" + clientNotification + '\'' +
                    ", rechargeCode='" + rechargeCode + '\'' +
                    '}';
        }
    }
}
