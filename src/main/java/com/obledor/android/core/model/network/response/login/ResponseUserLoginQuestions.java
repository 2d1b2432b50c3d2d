/*
 * Gson reads the JSON "Result" object into the nested ResponseUserLoginQuestionsResult, which
 * carries a "Description" string and a "Value" of open JSON type. The outer class adds only that
 * result to the fields ResponseObject already declares. Each toString nests the inner result's
 * toString.
 */
package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseUserLoginQuestions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseUserLoginQuestionsResult result;

    public ResponseUserLoginQuestions() {
    }

    public ResponseUserLoginQuestionsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseUserLoginQuestions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseUserLoginQuestionsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Description")
        private String description;

        @SerializedName("Value")
        private Object value;

        public ResponseUserLoginQuestionsResult() {
        }

        public String getDescription() {
            return description;
        }

        public Object getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "ResponseUserLoginQuestionsResult{" +
                    "description=" + description +
                    ", value=" + value +
                    '}';
        }

    }

}
