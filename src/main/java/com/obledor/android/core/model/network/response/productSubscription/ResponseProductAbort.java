package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

/**
 * Parses the reply to aborting a product subscription flow. "Result" maps to a nested type that
 * declares no fields, so only keys mapped by ResponseResultObject are read. The outer getResult()
 * is null when the JSON omits it.
 */
public class ResponseProductAbort extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseProductAbortResult result;

    public ResponseProductAbort() {
    }

    public ResponseProductAbortResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseProductAbort{" +
                "result=" + result +
                '}';
    }

    /**
     * The answer to the abort of a product subscription flow: only its extended properties.
     */
    public static class ResponseProductAbortResult extends ResponseResultObject implements Serializable {

        public ResponseProductAbortResult() {
        }

        /**
         * Prints empty braces without calling super.toString(), so base result fields never show
         * in this output.
         */
        @Override
        public String toString() {
            return "ResponseProductAbortResult{" +
                    '}';
        }
    }
}
