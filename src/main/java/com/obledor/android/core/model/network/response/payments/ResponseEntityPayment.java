/*
 * Models a payment reply whose "Result" object becomes a ResponseGenericTransferResult holding
 * four strings: description, service type, date and authorization type. The outer class adds only
 * that payload to the shared fields in ResponseObject, which it sets through the five-argument
 * constructor. A Gson parse fills each field through its SerializedName key, and toString nests
 * the inner text inside the outer text for logging.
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

public class ResponseEntityPayment extends ResponseObject implements Serializable {
    /**
     * Fixed id keeps Java serialization of this type stable; changing it makes copies serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = 7640121187065604171L;
    @SerializedName("Result")
    private ResponseGenericTransferResult result;


    /**
     * Uses the five-argument ResponseObject constructor, where success comes before metaInfo and
     * totalResults is a String.
     */
    public ResponseEntityPayment(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String totalResults, ResponseGenericTransferResult result) {
        super(error, messages, success, metaInfo, totalResults);
        this.result = result;
    }

    public ResponseGenericTransferResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericTransferResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseEntityPayment{" +
                "Result=" + result +
                '}';
    }

    /**
     * Nested non-static class, so direct construction needs an enclosing ResponseEntityPayment, as
     * in outer.new ResponseGenericTransferResult(...).
     */
    public class ResponseGenericTransferResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 652588452213238245L;
        /**
         * Keys must match the annotation strings exactly, case included; an absent key leaves its
         * field null.
         */
        @SerializedName("Description")
        private String description;
        @SerializedName("ServiceType")
        private String serviceType;
        /**
         * Held as the server's raw text; no date parsing or format check happens here.
         */
        @SerializedName("Date")
        private String date;
        /**
         * A free-form string; no set of allowed values is enforced in this type.
         */
        @SerializedName("AuthorizationType")
        private String authorizationType;

        /**
         * Order is description, serviceType, date, authorizationType; all are Strings, so swapped
         * arguments compile and quietly mislabel values.
         */
        public ResponseGenericTransferResult(List<ExtendedPropertie> extendedProperties, String description, String serviceType, String date, String authorizationType) {
            super(extendedProperties);
            this.description = description;
            this.serviceType = serviceType;
            this.date = date;
            this.authorizationType = authorizationType;
        }

        public String getAuthorizationType() {
            return authorizationType;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setAuthorizationType(String authorizationType) {
            this.authorizationType = authorizationType;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Single quotes around each value show a null as 'null' and an empty string as '', keeping
         * the two apart in logs.
         */
        @Override
        public String toString() {
            return "ResponseGenericTransferResult{" +
                    "description='" + description + '\'' +
                    ", serviceType='" + serviceType + '\'' +
                    ", date='" + date + '\'' +
                    ", authorizationType='" + authorizationType + '\'' +
                    '}';
        }
    }
}
