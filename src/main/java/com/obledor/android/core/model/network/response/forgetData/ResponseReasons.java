/*
 * Gson target for the reasons answer: the envelope fields come from ResponseObject and the
 * "Result" object becomes a ResponseReasonsResult holding a list of GenericTableLanguage entries.
 * Gson fills the fields through the no-argument constructors, so a key missing from the JSON
 * leaves its field null.
 */
package com.obledor.android.core.model.network.response.forgetData;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.GenericTableLanguage;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseReasons extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseReasonsResult result;

    public ResponseReasons() {
    }

    public ResponseReasonsResult getResult() {
        return result;
    }

    /**
     * Prints only the result, not the envelope fields inherited from ResponseObject.
     */
    @Override
    public String toString() {
        return "ResponseReasons{" +
                "result=" + result +
                '}';
    }

    /**
     * The reasons a customer can give, in the languages the bank has them in.
     */
    public static class ResponseReasonsResult extends ResponseResultObject implements Serializable {

        /**
         * Null, not empty, when the answer has no "ListReasons" key, so callers must check it
         * before iterating.
         */
        @SerializedName("ListReasons")
        private List<GenericTableLanguage> listReasons;

        public ResponseReasonsResult() {
        }

        public List<GenericTableLanguage> getListReasons() {
            return listReasons;
        }

        @Override
        public String toString() {
            return "ResponseReasonsResult{" +
                    "listReasons=" + listReasons +
                    '}';
        }
    }
}
