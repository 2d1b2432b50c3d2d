/*
 * Gson reads "Result" into the nested result, whose "Count" holds the number of new messages. Each
 * toString nests the inner one, so printing gives, for example,
 * ResponseMessageNewCount{result=ResponseMessageNewCountResult{count=3}}.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseMessageNewCount extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseMessageNewCountResult result;

    public ResponseMessageNewCount() {
    }

    public ResponseMessageNewCountResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseMessageNewCount{" +
                "result=" + result +
                '}';
    }

    public static class ResponseMessageNewCountResult extends ResponseResultObject implements Serializable {

        /**
         * A boxed Integer, so a missing key gives null, which is distinct from a real count of 0.
         * Callers should check for null before unboxing or comparing.
         */
        @SerializedName("Count")
        private Integer count;

        public ResponseMessageNewCountResult() {
        }

        public Integer getCount() {
            return count;
        }

        @Override
        public String toString() {
            return "ResponseMessageNewCountResult{" +
                    "count=" + count +
                    '}';
        }

    }

}
