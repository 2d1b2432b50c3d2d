/*
 * Request body that sends consent choices together with a document: the consents, a file name, the
 * document as data and as a Base64 string, and its content type. Every field is typed Object, so
 * Gson writes each one by its runtime type. The constructor passes the extended properties to
 * RequestObject first.
 */
package com.obledor.android.core.model.network.request.consents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestManageConsents extends RequestObject implements Serializable {

    @SerializedName("Consents")
    private Object consents;

    @SerializedName("FileName")
    private Object fileName;

    /**
     * DocumentData and DocumentDataBase64String exist side by side; the constructor sets each from
     * its own argument and derives neither from the other.
     */
    @SerializedName("DocumentData")
    private Object documentData;

    @SerializedName("DocumentDataBase64String")
    private Object documentDataBase64String;

    @SerializedName("ContentType")
    private Object contentType;

    public RequestManageConsents() {
    }

    public RequestManageConsents(List<ExtendedPropertie> extendedProperties, Object consents, Object fileName, Object documentData, Object documentDataBase64String, Object contentType) {
        super(extendedProperties);
        this.consents = consents;
        this.fileName = fileName;
        this.documentData = documentData;
        this.documentDataBase64String = documentDataBase64String;
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        return "RequestManageConsents{" +
                "consents=" + consents +
                ", fileName=" + fileName +
                ", documentData=" + documentData +
                ", documentDataBase64String=" + documentDataBase64String +
                ", contentType=" + contentType +
                '}';
    }

}
