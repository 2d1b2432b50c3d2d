/*
 * Request body naming one document to delete from a product instance, serialized by Gson, with the
 * inherited extended properties handed to the RequestObject constructor.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDeleteProductDocument extends RequestObject implements Serializable {

    @SerializedName("InstanceId")
    private Object instanceId;

    @SerializedName("DocumentId")
    private Object documentId;

    public RequestDeleteProductDocument() {
    }

    /**
     * Both ids are typed Object, so Gson writes them by runtime type: a String id becomes a JSON
     * string and an Integer id a JSON number.
     */
    public RequestDeleteProductDocument(List<ExtendedPropertie> extendedProperties, Object instanceId, Object documentId) {
        super(extendedProperties);
        this.instanceId = instanceId;
        this.documentId = documentId;
    }

    @Override
    public String toString() {
        return "RequestDeleteProductDocument{" +
                "instanceId=" + instanceId +
                ", documentId=" + documentId +
                '}';
    }

}
