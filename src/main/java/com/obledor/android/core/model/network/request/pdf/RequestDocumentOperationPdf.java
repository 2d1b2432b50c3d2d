/*
 * Names the operation and subject for an operation document PDF request. Both are stored as
 * Object, so Gson writes them by their runtime type.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDocumentOperationPdf extends RequestObject implements Serializable {

    @SerializedName("OperationId")
    private Object operationId;

    @SerializedName("SubjectName")
    private Object subjectName;

    public RequestDocumentOperationPdf() {
    }

    /**
     * Hands the extended properties to the base, then stores both arguments as given. Null values
     * are omitted under Gson's default settings.
     */
    public RequestDocumentOperationPdf(List<ExtendedPropertie> extendedProperties, Object operationId, Object subjectName) {
        super(extendedProperties);
        this.operationId = operationId;
        this.subjectName = subjectName;
    }

    @Override
    public String toString() {
        return "RequestDocumentOperationPdf{" +
                "operationId=" + operationId +
                ", subjectName=" + subjectName +
                '}';
    }

}
