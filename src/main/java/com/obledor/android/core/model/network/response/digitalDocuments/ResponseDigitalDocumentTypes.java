/*
 * Wraps a reply that lists digital-document types. ResponseObject supplies the envelope, here
 * built with a progress object as well. The "Result" key maps to an inner object holding the
 * "DigitalDocumentTypes" array and a "Count" number. Callers read both through getResult(), then
 * getDigitalDocumentsTypes() and getCount(). Nothing in these classes compares count with the list
 * size, so the two can disagree if the server sends them that way.
 */
package com.obledor.android.core.model.network.response.digitalDocuments;

import com.google.gson.annotations.SerializedName;


import com.obledor.android.core.model.network.objects.digitalDocuments.DigitalDocumentTypes;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseDigitalDocumentTypes extends ResponseObject implements Serializable {


    @SerializedName("Result")
    private ResponseDigitalDocumentTypesResult result;

    /**
     * Unlike the other responses alongside it, this constructor takes a ProgressObj and passes it
     * as the sixth argument to the ResponseObject constructor.
     */
    public ResponseDigitalDocumentTypes(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ProgressObj progress, ResponseDigitalDocumentTypesResult result) {
        super(error, apiMessages, success, metaInfo, requestId, progress);
        this.result = result;
    }

    public ResponseDigitalDocumentTypesResult getResult() {
        return result;
    }

    public void setResult(ResponseDigitalDocumentTypesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseDigitalDocumentTypes{" +
                "result=" + result +
                '}';
    }

    public class ResponseDigitalDocumentTypesResult extends ResponseResultObject implements Serializable {


        private static final long serialVersionUID = 750116366729061514L;

        /**
         * The empty-list initializer is overwritten by the constructor argument, so passing null
         * still leaves this field null.
         */
        @SerializedName("DigitalDocumentTypes")
        private List<DigitalDocumentTypes> digitalDocumentsTypes = new ArrayList<>();

        /**
         * Boxed, so it stays null when no count is set; callers that unbox it to int must check
         * for null first.
         */
        @SerializedName("Count")
        private Integer count;

        public ResponseDigitalDocumentTypesResult(List<ExtendedPropertie> extendedProperties, List<DigitalDocumentTypes> digitalDocumentsTypes, Integer count) {
            super(extendedProperties);
            this.digitalDocumentsTypes = digitalDocumentsTypes;
            this.count = count;
        }

        public Integer getCount() {
            return count;
        }

        public List<DigitalDocumentTypes> getDigitalDocumentsTypes() {
            return digitalDocumentsTypes;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setDigitalDocumentsTypes(List<DigitalDocumentTypes> digitalDocumentsTypes) {
            this.digitalDocumentsTypes = digitalDocumentsTypes;
        }

        @Override
        public String toString() {
            // For an empty list and a count of 0 this yields
            // ResponseDigitalDocumentTypesResult{digitalDocumentsTypes=[], count=0}.
            return new StringBuilder("ResponseDigitalDocumentTypesResult{digitalDocumentsTypes=")
                    .append(digitalDocumentsTypes).append(", count=").append(count).append('}').toString();
        }
    }
}
