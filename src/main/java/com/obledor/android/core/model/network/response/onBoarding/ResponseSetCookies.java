/*
 * The reply carries a "Result" object, but ResponseSetCookiesResult declares no fields of its own.
 * Gson therefore fills only what ResponseResultObject declares and skips the other keys.
 */
package com.obledor.android.core.model.network.response.onBoarding;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseSetCookies extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSetCookiesResult result;

    public ResponseSetCookies() {
    }

    /**
     * Null when "Result" is absent or JSON null, so callers must check it before reading inherited
     * fields.
     */
    public ResponseSetCookiesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseSetCookies{" +
                "result=" + result +
                '}';
    }

    public static class ResponseSetCookiesResult extends ResponseResultObject implements Serializable {

        public ResponseSetCookiesResult() {
        }

    }

}
