/*
 * Models a reply whose result carries a single string under the "Uri" key. The outer object holds
 * the common response fields through the nine-argument ResponseObject overload. Callers read the
 * string with getResult().getUri(), and each level may be null when its key is missing.
 */
package com.obledor.android.core.model.network.response.timeBasedOTP;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;


public class ResponseTotpGeneration extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseTotpGenerationResult result;

    /**
     * Forwards the common fields in the superclass order; extendedData maps each key to a list of
     * strings.
     */
    public ResponseTotpGeneration(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String transactionId, String operationId, ProgressObj progress, Boolean success, String message, HashMap<String, List<String>> extendedData, ResponseTotpGenerationResult result) {
        super(error, messages, meta, transactionId, operationId, progress, success, message, extendedData);
        this.result = result;
    }

    public ResponseTotpGenerationResult getResult() {
        return result;
    }

    public void setResult(ResponseTotpGenerationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseTotpGeneration{" +
                "result=" + result +
                '}';
    }

    public class ResponseTotpGenerationResult extends ResponseResultObject implements Serializable {

        /**
         * Filled by Gson from "Uri" and kept as a raw String; nothing here parses or validates it.
         */
        @SerializedName("Uri")
        private String uri;

        public ResponseTotpGenerationResult(List<ExtendedPropertie> extendedProperties, String uri) {
            super(extendedProperties);
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        @Override
        public String toString() {
            // Wraps the uri in single quotes, so a null uri prints as 'null'.
            return new StringBuilder("ResponseTotpGenerationResult{uri='").append(uri).append("'}").toString();
        }
    }
}
