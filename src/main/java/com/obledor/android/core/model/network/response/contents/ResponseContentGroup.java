/*
 * Gson model for a group of content items: the "Result.Content" array is parsed element by element
 * with ResponseContent.ResponseContentResult, the same mapping used for a single content response.
 */
package com.obledor.android.core.model.network.response.contents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.contents.ResponseContent.ResponseContentResult;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseContentGroup extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseContentGroupResult result;

    public ResponseContentGroup() {
    }

    public ResponseContentGroupResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseContentGroup{" +
                "result=" + result +
                '}';
    }

    public static class ResponseContentGroupResult extends ResponseResultObject implements Serializable {

        /**
         * Because the element type is shared, a key added to or renamed in ResponseContentResult
         * changes how every item in this list is read as well. A missing "Content" key leaves this
         * null, not empty.
         */
        @SerializedName("Content")
        private List<ResponseContentResult> content;

        public ResponseContentGroupResult() {
        }

        public List<ResponseContentResult> getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "ResponseContentGroupResult{" +
                    "content=" + content +
                    '}';
        }

    }

}
