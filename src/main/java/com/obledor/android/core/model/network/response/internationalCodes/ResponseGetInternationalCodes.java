/*
 * Maps an international-codes API reply from JSON with Gson. The "Result" object becomes a static
 * nested result whose "lstOfInternationalCode" array is read into a list of InternationalCodes.
 * Unlike the other replies here, neither class offers setters or implements Serializable, and the
 * result does not extend ResponseResultObject.
 */
package com.obledor.android.core.model.network.response.internationalCodes;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseGetInternationalCodes extends ResponseObject {

    @SerializedName("Result")
    private ResponseInternationalCodesResult result;

    /**
     * Uses the five-argument superclass constructor, and, with no setter, result can only be set
     * here or by Gson.
     */
    public ResponseGetInternationalCodes(ErrorObj errors, List<ApiMessages> messages, Boolean response, MetaInfoObj metaInfo, String responseMessage, ResponseInternationalCodesResult result) {
        super(errors, messages, response, metaInfo, responseMessage);
        this.result = result;
    }

    public ResponseInternationalCodesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetInternationalCodes{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a static nested class, so it holds no outer reference and can be built with new
     * ResponseInternationalCodesResult(list) alone.
     */
    public static class ResponseInternationalCodesResult {
        /**
         * The JSON key must match this lower-case name exactly, or the list stays null.
         */
        @SerializedName("lstOfInternationalCode")
        private List<InternationalCodes> internationalCodes;

        public ResponseInternationalCodesResult(List<InternationalCodes> internationalCodes) {
            this.internationalCodes = internationalCodes;
        }

        public List<InternationalCodes> getInternationalCodes() {
            return internationalCodes;
        }

        @Override
        public String toString() {
            // Prints the list through its own toString, or null when the key was missing.
            StringBuilder sb = new StringBuilder("ResponseInternationalCodesResult{internationalCodes=");
            return sb.append(internationalCodes).append('}').toString();
        }
    }
}
