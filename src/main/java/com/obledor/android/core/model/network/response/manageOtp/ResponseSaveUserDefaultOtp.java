/*
 * Holds the reply to saving the default channel. Gson reads "Result" into the nested result and
 * its "OperationResult" boolean, and toString nests that result.
 */
package com.obledor.android.core.model.network.response.manageOtp;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseSaveUserDefaultOtp extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSaveUserDefaultOtpResult result;

    public ResponseSaveUserDefaultOtp() {
    }

    public ResponseSaveUserDefaultOtpResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseSaveUserDefaultOtp{" +
                "result=" + result +
                '}';
    }

    public static class ResponseSaveUserDefaultOtpResult extends ResponseResultObject implements Serializable {

        @SerializedName("OperationResult")
        private Boolean operationResult;

        public ResponseSaveUserDefaultOtpResult() {
        }

        /**
         * Returns the boxed value, which is null when "OperationResult" is missing. Unboxing a
         * null in a condition throws NullPointerException, while Boolean.TRUE.equals(...) treats
         * null as false.
         */
        public Boolean isOperationResult() {
            return operationResult;
        }

        @Override
        public String toString() {
            return "ResponseSaveUserDefaultOtpResult{" +
                    "operationResult=" + operationResult +
                    '}';
        }

    }

}
