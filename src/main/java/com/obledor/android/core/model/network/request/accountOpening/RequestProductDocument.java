/*
 * Request body that uploads one document for a product instance: the document content with its id,
 * content type and file name, plus the extended properties passed up to RequestObject. Gson writes
 * each field under its annotated key. All five fields are typed Object, so their JSON form follows
 * whatever runtime value the caller supplies.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductDocument extends RequestObject implements Serializable {

    @SerializedName("DocumentData")
    private Object documentData;

    @SerializedName("InstanceId")
    private Object instanceId;

    @SerializedName("Id")
    private Object id;

    @SerializedName("ContentType")
    private Object contentType;

    @SerializedName("Filename")
    private Object filename;

    public RequestProductDocument() {
    }

    public RequestProductDocument(List<ExtendedPropertie> extendedProperties, Object documentData, Object instanceId, Object id, Object contentType, Object filename) {
        super(extendedProperties);
        this.documentData = documentData;
        this.instanceId = instanceId;
        this.id = id;
        this.contentType = contentType;
        this.filename = filename;
    }

    /**
     * Prints only the fields declared here, not the inherited extended properties.
     */
    @Override
    public String toString() {
        return "RequestProductDocument{" +
                "documentData=" + documentData +
                ", instanceId=" + instanceId +
                ", id=" + id +
                ", contentType=" + contentType +
                ", filename=" + filename +
                '}';
    }

}
