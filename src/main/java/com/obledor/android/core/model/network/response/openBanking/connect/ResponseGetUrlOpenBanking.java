/*
 * Gson reads "Result" into OpenBankingCreateConsentResult: the consent status and id as strings, a
 * "Links" object parsed by OpenBankLinks, and a "Token" string. The outer class adds only that
 * result to ResponseObject, and toString nests all four values.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.openBanking.connect.OpenBankLinks;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseGetUrlOpenBanking extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private OpenBankingCreateConsentResult result;

    public ResponseGetUrlOpenBanking() {
    }

    public OpenBankingCreateConsentResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetUrlOpenBanking{" +
                "result=" + result +
                '}';
    }

    public static class OpenBankingCreateConsentResult extends ResponseResultObject implements Serializable {

        /**
         * The same "ConsentStatus" key that ResponseGetConsentStatus reads, kept here as a raw
         * string too.
         */
        @SerializedName("ConsentStatus")
        private String consentStatus;

        @SerializedName("ConsentId")
        private String consentId;

        /**
         * A nested object read by OpenBankLinks' own mapping. It is null when the "Links" key is
         * absent.
         */
        @SerializedName("Links")
        private OpenBankLinks links;

        /**
         * Null when "Token" is missing. Nothing here checks its format.
         */
        @SerializedName("Token")
        private String token;

        public OpenBankingCreateConsentResult() {
        }

        public String getConsentStatus() {
            return consentStatus;
        }

        public String getConsentId() {
            return consentId;
        }

        public OpenBankLinks getLinks() {
            return links;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            // Builds the text from all four fields. Links contributes its own toString, and a null
            // field prints as "null".
            return "OpenBankingCreateConsentResult{" +
                    "consentStatus=" + consentStatus +
                    ", consentId=" + consentId +
                    ", links=" + links +
                    ", token=" + token +
                    '}';
        }

    }

}
