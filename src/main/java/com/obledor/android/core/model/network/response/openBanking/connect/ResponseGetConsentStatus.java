/*
 * Gson reads "Result" into the nested result, whose only field is the "ConsentStatus" string.
 * toString nests it, for example
 * ResponseGetConsentStatus{result=ResponseGetConsentStatusResult{consentStatus=...}}.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseGetConsentStatus extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetConsentStatusResult result;

    public ResponseGetConsentStatus() {
    }

    public ResponseGetConsentStatusResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetConsentStatus{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGetConsentStatusResult extends ResponseResultObject implements Serializable {

        /**
         * Kept as a raw string with no enum mapping. Any status the server sends passes through
         * unchanged, and callers compare by string equality, which is case-sensitive.
         */
        @SerializedName("ConsentStatus")
        private String consentStatus;

        public ResponseGetConsentStatusResult() {
        }

        public String getConsentStatus() {
            return consentStatus;
        }

        @Override
        public String toString() {
            return "ResponseGetConsentStatusResult{" +
                    "consentStatus=" + consentStatus +
                    '}';
        }

    }

}
