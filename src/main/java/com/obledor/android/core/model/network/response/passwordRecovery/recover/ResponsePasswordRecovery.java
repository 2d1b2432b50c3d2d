/*
 * Models a reply whose payload is a single yes/no outcome: the JSON key "Result" maps to
 * PasswordRecoveryResult, and that object's "OperationResult" key maps to a Boolean read through
 * isOk.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponsePasswordRecovery extends ResponseObject {
    @SerializedName("Result")
    private PasswordRecoveryResult result;

    /**
     * Unlike the other replies here, the constructor takes no payload, so result stays null until
     * setResult is called or a JSON parse fills the field.
     */
    public ResponsePasswordRecovery(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String requestId, String technicalErrorMessage,
                                    ProgressObj progress, Boolean success, String state) {
        super(error, messages, metaInfo, requestId, technicalErrorMessage, progress, success, state);
    }

    public PasswordRecoveryResult getResult() {
        return result;
    }

    public void setResult(PasswordRecoveryResult result) {
        this.result = result;
    }

    public class PasswordRecoveryResult extends ResponseResultObject implements Serializable {

        @SerializedName("OperationResult")
        private Boolean result;

        public PasswordRecoveryResult(List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);
        }

        /**
         * Returns the boxed Boolean as stored, so it is null when nothing set it; unboxing that,
         * as in if (isOk()), throws NullPointerException.
         */
        public Boolean isOk() {
            return result;
        }

        public void setResult(Boolean result) {
            this.result = result;
        }
    }
}
