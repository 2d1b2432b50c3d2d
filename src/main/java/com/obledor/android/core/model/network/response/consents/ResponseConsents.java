/*
 * Gson model for the consents response: the top-level "Result" key holds a ResponseConsentsResult
 * whose "ListConsents" array becomes a list of Consent objects. toString on the outer object calls
 * the inner one, which prints the list through each element's own toString.
 */
package com.obledor.android.core.model.network.response.consents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseConsents extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseConsentsResult result;

    public ResponseConsents() {
    }

    public ResponseConsentsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseConsents{" +
                "result=" + result +
                '}';
    }

    /**
     * The consents the customer is asked for or has given.
     */
    public static class ResponseConsentsResult extends ResponseResultObject implements Serializable {

        /**
         * Stays null when "ListConsents" is absent or JSON null, so callers must check it before
         * iterating; an empty JSON array gives an empty list instead.
         */
        @SerializedName("ListConsents")
        private List<Consent> listConsents;

        public ResponseConsentsResult() {
        }

        public List<Consent> getListConsents() {
            return listConsents;
        }

        @Override
        public String toString() {
            return "ResponseConsentsResult{" +
                    "listConsents=" + listConsents +
                    '}';
        }
    }
}
