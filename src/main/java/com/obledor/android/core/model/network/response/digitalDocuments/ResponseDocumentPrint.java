/*
 * Represents the reply to a document print request. Besides the ResponseObject envelope, the
 * "Result" key maps to an inner object holding one string under "BinaryDocument". The string is
 * stored and returned as received; nothing here decodes or checks it, so turning it into bytes is
 * left to callers of getResult().getBinaryDocument().
 */
package com.obledor.android.core.model.network.response.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;


public class ResponseDocumentPrint extends ResponseObject {


    @SerializedName("Result")
    private ResponseDocumentPrintResult result;

    /**
     * Passes the envelope values to ResponseObject in the order error, messages, success, meta
     * info, request id.
     */
    public ResponseDocumentPrint(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseDocumentPrintResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseDocumentPrintResult getResult() {
        return result;
    }

    public void setResult(ResponseDocumentPrintResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseDocumentPrint{" +
                "result=" + result +
                '}';
    }

    public class ResponseDocumentPrintResult extends ResponseResultObject implements Serializable {


        private static final long serialVersionUID = 3612144261098973824L;

        /**
         * Null when no "BinaryDocument" value was set or the constructor was given null.
         */
        @SerializedName("BinaryDocument")
        private String binaryDocument;

        public ResponseDocumentPrintResult(List<ExtendedPropertie> extendedProperties, String binaryDocument) {
            super(extendedProperties);
            this.binaryDocument = binaryDocument;
        }

        public String getBinaryDocument() {
            return binaryDocument;
        }

        public void setBinaryDocument(String binaryDocument) {
            this.binaryDocument = binaryDocument;
        }

        @Override
        public String toString() {
            // Writes the whole document string between single quotes, so the output grows with the
            // document.
            return new StringBuilder("ResponseDocumentPrintResult{binaryDocument='").append(binaryDocument).append("'}").toString();
        }
    }


}
