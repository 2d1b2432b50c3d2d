/*
 * Gson target for a parameter answer: the envelope comes from ResponseObject and "Result" becomes
 * a ResponseGenericParameterResult whose "GenericItems" array is read into a list of GenericItem.
 */
package com.obledor.android.core.model.network.response.generic;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;

public class ResponseGenericParameter extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGenericParameterResult result;

    public ResponseGenericParameter() {
    }

    public ResponseGenericParameterResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGenericParameter{" +
                "result=" + result +
                '}';
    }

    /**
     * Result block with the parameter items plus the inherited extended properties.
     */
    public static class ResponseGenericParameterResult extends ResponseResultObject implements Serializable {

        @SerializedName("GenericItems")
        private List<GenericItem> genericItems;

        public ResponseGenericParameterResult() {
        }

        /**
         * Returns the list Gson built, or null when "GenericItems" is missing; the list is handed
         * out as is, not copied.
         */
        public List<GenericItem> getGenericItems() {
            return genericItems;
        }

        @Override
        public String toString() {
            return "ResponseGenericParameterResult{" +
                    "genericItems=" + genericItems +
                    '}';
        }

    }

}
