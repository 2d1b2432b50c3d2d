/*
 * Maps the reply to registering a new biometric access code, with the same shape as the challenge
 * reply: ResponseObject supplies the common envelope and the Result key carries a nested object
 * with a Success flag and a Result string. Only the outer getResult() reaches that payload, so it
 * is null until the constructor, setResult or JSON binding fills it.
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

public class ResponseRegisterNewBiometricAccessCode extends ResponseObject implements Serializable {
    @SerializedName("Result")
    private ResponseRegisterNewBiometricAccessCodeResult result;

    public ResponseRegisterNewBiometricAccessCode(ErrorObj error, List<ApiMessages> messages, Boolean status, MetaInfoObj metaInfo, String requestId, ResponseRegisterNewBiometricAccessCodeResult result) {
        super(error, messages, status, metaInfo, requestId);

        this.result = result;
    }

    public ResponseRegisterNewBiometricAccessCodeResult getResult() {
        return result;
    }

    public void setResult(ResponseRegisterNewBiometricAccessCodeResult result) {
        this.result = result;
    }

    /**
     * Non-static, so every instance holds a hidden reference to the
     * ResponseRegisterNewBiometricAccessCode it belongs to and can only be built through such an
     * instance.
     */
    public class ResponseRegisterNewBiometricAccessCodeResult extends ResponseResultObject implements Serializable {
        /**
         * A Boolean rather than a boolean: when the Success key is missing the value stays null,
         * and getIsSuccess() hands that null straight to callers.
         */
        @SerializedName("Success")
        private Boolean isSuccess;
        @SerializedName("Result")
        private String result;

        public ResponseRegisterNewBiometricAccessCodeResult(List<ExtendedPropertie> extendedProperties, Boolean isSuccess, String result) {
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

        /**
         * Wraps the result string in single quotes, so a null result appears as result='null'.
         */
        @Override
        public String toString() {
            return "ResponseRegisterNewBiometricAccessCodeResult{" +
                    ", isSuccess=" + isSuccess +
                    ", result='" + result + '\'' +
                    '}';
        }
    }
}
