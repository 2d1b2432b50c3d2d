/*
 * Maps the reply to a biometric challenge request: the shared envelope fields come from
 * ResponseObject, and the payload under the JSON key Result is a ResponseChallengeResult holding a
 * success flag and a string. The payload is reached through getResult() and then its
 * getIsSuccess() and getResult().
 */
package com.obledor.android.core.model.network.response.biometric;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseChallenge extends ResponseObject implements Serializable {
    /**
     * The key name Result is used twice, once here for the nested object and once inside it for
     * the string value.
     */
    @SerializedName("Result")
    private ResponseChallengeResult result;

    public ResponseChallenge(ErrorObj error, List<ApiMessages> messages, Boolean status, MetaInfoObj metaInfo, String requestId, ResponseChallengeResult result) {
        super(error, messages, status, metaInfo, requestId);

        this.result = result;
    }

    public ResponseChallengeResult getResult() {
        return result;
    }

    public void setResult(ResponseChallengeResult result) {
        this.result = result;
    }

    /**
     * Being a non-static inner class, each instance is tied to an enclosing ResponseChallenge, so
     * code elsewhere must create it as outer.new ResponseChallengeResult(...); Java serialization
     * also writes that enclosing instance.
     */
    public class ResponseChallengeResult extends ResponseResultObject implements Serializable {
        /**
         * Boxed, so a reply without a Success key leaves it null; check for null before unboxing.
         */
        @SerializedName("Success")
        private Boolean isSuccess;
        @SerializedName("Result")
        private String result;

        public ResponseChallengeResult(List<ExtendedPropertie> extendedProperties, Boolean isSuccess, String result) {
            super(extendedProperties);

            this.isSuccess = isSuccess;
            this.result = result;
        }

        public Boolean getIsSuccess() {
            return isSuccess;
        }

        public String getResult() {
            return result;
        }

        public void setIsSuccess(Boolean success) {
            isSuccess = success;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "ResponseChallengeResult{" +
                    ", isSuccess=" + isSuccess +
                    ", result='" + result + '\'' +
                    '}';
        }
    }
}
