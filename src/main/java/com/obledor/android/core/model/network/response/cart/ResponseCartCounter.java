/*
 * Holds a cart count parsed by Gson: "Result" becomes a ResponseCartCounterResult whose "Count"
 * number fills an Integer. Gson creates the objects through the no-argument constructors, so an
 * absent key leaves null.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseCartCounter extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCartCounterResult result;

    public ResponseCartCounter() {
    }

    public ResponseCartCounterResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCartCounter{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCartCounterResult extends ResponseResultObject implements Serializable {

        /**
         * An Integer, so a missing "Count" stays null and unboxing it to int throws
         * NullPointerException; a JSON fraction such as 1.5 here fails the parse.
         */
        @SerializedName("Count")
        private Integer count;

        public ResponseCartCounterResult() {
        }

        public Integer getCount() {
            return count;
        }

        @Override
        public String toString() {
            return "ResponseCartCounterResult{" +
                    "count=" + count +
                    '}';
        }

    }

}
