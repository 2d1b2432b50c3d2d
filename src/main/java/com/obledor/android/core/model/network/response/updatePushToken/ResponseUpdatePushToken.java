/*
 * Models the answer to a push token update. Gson maps "Result" onto the nested result, which
 * declares no fields, so getResult() offers only what ResponseResultObject provides and is null
 * when the key is missing.
 */
package com.obledor.android.core.model.network.response.updatePushToken;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseUpdatePushToken extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseUpdatePushTokenResult result;

    public ResponseUpdatePushToken() {
    }

    public ResponseUpdatePushTokenResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseUpdatePushToken{" +
                "result=" + result +
                '}';
    }

    /**
     * The answer to an update of the push token: only its extended properties.
     */
    public static class ResponseUpdatePushTokenResult extends ResponseResultObject implements Serializable {

        public ResponseUpdatePushTokenResult() {
        }

        /**
         * Prints only the class name and empty braces, because it does not call the inherited
         * toString, so no state from ResponseResultObject appears.
         */
        @Override
        public String toString() {
            return "ResponseUpdatePushTokenResult{" +
                    '}';
        }
    }
}
