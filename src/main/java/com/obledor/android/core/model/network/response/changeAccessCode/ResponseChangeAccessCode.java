/*
 * Holds a change-access-code answer parsed by Gson: "Result" becomes a
 * ResponseChangeAccessCodeResult whose "OperationResult" value fills a Boolean. Gson sets it after
 * the no-argument constructor runs, so an absent key leaves null.
 */
package com.obledor.android.core.model.network.response.changeAccessCode;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseChangeAccessCode extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseChangeAccessCodeResult result;

    public ResponseChangeAccessCode() {
    }

    public ResponseChangeAccessCodeResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseChangeAccessCode{" +
                "result=" + result +
                '}';
    }

    public static class ResponseChangeAccessCodeResult extends ResponseResultObject implements Serializable {

        /**
         * Null when the key is absent, so a check like if (getOperationResult()) throws
         * NullPointerException; Boolean.TRUE.equals(getOperationResult()) reads null as false.
         */
        @SerializedName("OperationResult")
        private Boolean operationResult;

        public ResponseChangeAccessCodeResult() {
        }

        public Boolean getOperationResult() {
            return operationResult;
        }

        @Override
        public String toString() {
            return "ResponseChangeAccessCodeResult{" +
                    "operationResult=" + operationResult +
                    '}';
        }

    }

}
