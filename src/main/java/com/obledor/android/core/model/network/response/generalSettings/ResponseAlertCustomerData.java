/*
 * Gson target for the customer alert data answer: the common envelope comes from ResponseObject
 * and the "Result" object becomes a ResponseAlertCustomerDataResult with a single culture string.
 * There are no setters, so the values come only from deserialization.
 */
package com.obledor.android.core.model.network.response.generalSettings;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseAlertCustomerData extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAlertCustomerDataResult result;

    public ResponseAlertCustomerData() {
    }

    public ResponseAlertCustomerDataResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAlertCustomerData{" +
                "result=" + result +
                '}';
    }

    /**
     * The customer's alert data: the culture (language) the alerts are sent in.
     */
    public static class ResponseAlertCustomerDataResult extends ResponseResultObject implements Serializable {

        /**
         * Kept as the raw string from the answer; nothing here checks or parses it, and it stays
         * null when "Culture" is absent.
         */
        @SerializedName("Culture")
        private String culture;

        public ResponseAlertCustomerDataResult() {
        }

        public String getCulture() {
            return culture;
        }

        @Override
        public String toString() {
            return "ResponseAlertCustomerDataResult{" +
                    "culture=" + culture +
                    '}';
        }
    }
}
