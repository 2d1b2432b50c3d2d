/*
 * Models a reply listing payment options: "Result" maps to an inner object with an Integer
 * "TotalResults" count and an "Options" array of PaymentOption items. Besides that payload, the
 * outer constructor passes a String totalResults to ResponseObject, so the top-level text count
 * and the payload's numeric count are separate values that nothing here compares. The layout
 * mirrors ResponsePaymentEntities, with options in place of entities.
 */
package com.obledor.android.core.model.network.response.payments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePaymentEntitiesOptions extends ResponseObject implements Serializable {
    /**
     * Fixed id keeps Java serialization of this type stable; changing it makes copies serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = 797982335636410527L;
    @SerializedName("Result")
    private ResponsePaymentEntitiesOptionsResult result;


    /**
     * Uses the five-argument ResponseObject constructor, where success precedes metaInfo and
     * totalResults is a String.
     */
    public ResponsePaymentEntitiesOptions(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String totalResults, ResponsePaymentEntitiesOptionsResult result) {
        super(error, messages, success, metaInfo, totalResults);
        this.result = result;

    }

    public ResponsePaymentEntitiesOptionsResult getResult() {
        return result;
    }

    public void setResult(ResponsePaymentEntitiesOptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentEntitiesOptions{" +
                "Result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing
     * ResponsePaymentEntitiesOptions, as in outer.new ResponsePaymentEntitiesOptionsResult(...).
     */
    public class ResponsePaymentEntitiesOptionsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = -8395694186569795453L;
        /**
         * Boxed Integer that is null when absent; unboxing it into an int then throws
         * NullPointerException.
         */
        @SerializedName("TotalResults")
        private Integer totalResults;
        /**
         * The JSON key is "Options", not "PaymentOptions". The empty ArrayList is always
         * overwritten by the constructor argument, so a null argument leaves the field null.
         */
        @SerializedName("Options")
        private List<PaymentOption> paymentOptions = new ArrayList<>();

        public ResponsePaymentEntitiesOptionsResult(List<ExtendedPropertie> extendedProperties, Integer totalResults, List<PaymentOption> paymentOptions) {
            super(extendedProperties);
            this.totalResults = totalResults;
            this.paymentOptions = paymentOptions;
        }

        /**
         * Returns the stored list itself, so changes made by callers change this result.
         */
        public List<PaymentOption> getPaymentOptions() {
            return paymentOptions;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setPaymentOptions(List<PaymentOption> paymentOptions) {
            this.paymentOptions = paymentOptions;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        /**
         * Prints the count and then the list via its own toString, which calls toString on each
         * PaymentOption.
         */
        @Override
        public String toString() {
            return "ResponsePaymentEntitiesOptionsResult{" +
                    "totalResults=" + totalResults +
                    ", paymentOptions=" + paymentOptions +
                    '}';
        }
    }
}
