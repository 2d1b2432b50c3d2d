/*
 * Carries a reply of digital-document details: the ResponseObject envelope plus a "Result" object
 * whose "Items" array becomes a list of DocumentsDetail. The outer class does not declare
 * Serializable itself, while its inner ResponseDocumentDetailsResult does. As a non-static inner
 * class, that result needs an enclosing ResponseDigitalDocuments when it is built in code. Callers
 * reach the items through getResult().getItems().
 */
package com.obledor.android.core.model.network.response.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.digitalDocuments.DocumentsDetail;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseDigitalDocuments extends ResponseObject {


    @SerializedName("Result")
    private ResponseDocumentDetailsResult result;

    /**
     * Passes the envelope values to ResponseObject in the order error, messages, success, meta
     * info, request id.
     */
    public ResponseDigitalDocuments(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseDocumentDetailsResult result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseDocumentDetailsResult getResult() {
        return result;
    }

    public void setResult(ResponseDocumentDetailsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseDigitalDocuments{" +
                "result=" + result +
                '}';
    }

    public class ResponseDocumentDetailsResult extends ResponseResultObject implements Serializable {


        private static final long serialVersionUID = 3612144261098973824L;

        /**
         * The empty-list initializer is replaced by whatever the constructor receives, including
         * null.
         */
        @SerializedName("Items")
        private List<DocumentsDetail> items = new ArrayList<>();

        public ResponseDocumentDetailsResult(List<ExtendedPropertie> extendedProperties, List<DocumentsDetail> items) {
            super(extendedProperties);
            this.items = items;
        }

        public List<DocumentsDetail> getItems() {
            return items;
        }

        public void setItems(List<DocumentsDetail> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            // The list prints through its own toString, so each DocumentsDetail appears as its
            // toString renders it, and an empty list gives items=[].
            return new StringBuilder("ResponseDocumentDetailsResult{items=").append(items).append('}').toString();
        }
    }
}
