/*
 * Models the answer that carries one product subscription document. Gson maps "Result" onto the
 * nested result, whose three strings hold the content, the file name and the content type exactly
 * as the server sent them. Nothing here decodes or checks them; the caller reads them through
 * getDocumentData(), getFilename() and getContentType().
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseProductGetDocument extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseProductGetDocumentResult result;

    public ResponseProductGetDocument() {
    }

    public ResponseProductGetDocumentResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseProductGetDocument{" +
                "result=" + result +
                '}';
    }

    /**
     * A document of a product subscription: its base64 content, file name and content type.
     */
    public static class ResponseProductGetDocumentResult extends ResponseResultObject implements Serializable {

        @SerializedName("DocumentData")
        private String documentData;

        @SerializedName("Filename")
        private String filename;

        /**
         * Passed through unchecked, so it can be null; any choice of viewer made from it has to
         * cope with that.
         */
        @SerializedName("ContentType")
        private String contentType;

        public ResponseProductGetDocumentResult() {
        }

        public String getDocumentData() {
            return documentData;
        }

        public String getFilename() {
            return filename;
        }

        public String getContentType() {
            return contentType;
        }

        /**
         * Leaves documentData out, so the printed text stays short however large the document is
         * and never contains its content.
         */
        @Override
        public String toString() {
            return "ResponseProductGetDocumentResult{" +
                    "filename=" + filename +
                    ", contentType=" + contentType +
                    '}';
        }
    }
}
