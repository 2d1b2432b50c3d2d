/*
 * Gson model for the reply to an account personalization call, where "Result" is a bare JSON
 * boolean rather than an object.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseAccountPersonalization extends ResponseObject implements Serializable {

    /**
     * Boxed so it can hold three states: true, false, or null when the key is absent;
     * Boolean.TRUE.equals(getResult()) tests for success without an unboxing NullPointerException.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseAccountPersonalization() {
    }

    public Boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAccountPersonalization{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAccountPersonalizationResult extends ResponseResultObject implements Serializable {

        public ResponseAccountPersonalizationResult() {
        }

    }

}
