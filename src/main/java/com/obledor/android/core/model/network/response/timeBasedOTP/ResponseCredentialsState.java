/*
 * Models the credentials-state reply. The outer object carries the common response fields,
 * including operation id, progress, message and extended data. The nested result exposes the
 * "Credentials" array as a list of AccessCodeTypes, which callers read through
 * getResult().getAccessCodeTypes().
 */
package com.obledor.android.core.model.network.response.timeBasedOTP;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ResponseCredentialsState extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCredentialsStateResult result;

    /**
     * Uses the longer superclass overload, whose arguments must line up in its order: success
     * comes after progress and before message, unlike the five-argument overload.
     */
    public ResponseCredentialsState(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String transactionId,
                                    String operationId, ProgressObj progress, Boolean success, String message,
                                    HashMap<String, List<String>> extendedData, ResponseCredentialsStateResult result) {
        super(error, messages, meta, transactionId, operationId, progress, success, message, extendedData);
        this.result = result;

    }

    public ResponseCredentialsStateResult getResult() {
        return result;
    }

    public void setResult(ResponseCredentialsStateResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only the result, and the inherited fields are left out.
        return "ResponseCredentialsState{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so new instances need an enclosing ResponseCredentialsState; the
     * extended properties are handled by ResponseResultObject.
     */
    public class ResponseCredentialsStateResult extends ResponseResultObject implements Serializable {

        /**
         * The JSON key is "Credentials" while the field and its accessors say accessCodeTypes; the
         * field can be renamed freely, but changing the annotation value stops Gson from filling
         * it.
         */
        @SerializedName("Credentials")
        private List<AccessCodeTypes> accessCodeTypes;

        public ResponseCredentialsStateResult(List<ExtendedPropertie> extendedProperties,
                                              List<AccessCodeTypes> accessCodeTypes) {
            super(extendedProperties);
            this.accessCodeTypes = accessCodeTypes;
        }

        public List<AccessCodeTypes> getAccessCodeTypes() {
            return accessCodeTypes;
        }

        public void setAccessCodeTypes(List<AccessCodeTypes> accessCodeTypes) {
            this.accessCodeTypes = accessCodeTypes;
        }

        @Override
        public String toString() {
            // A null list is appended as the text "null" rather than throwing.
            return new StringBuilder("ResponseCredentialsStateResult{accessCodeTypes=").append(accessCodeTypes).append('}').toString();
        }
    }
}
