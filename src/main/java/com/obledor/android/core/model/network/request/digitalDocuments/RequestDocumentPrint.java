/*
 * Request body for printing a single digital document, identified by name, date and type together
 * with the owning customer id.
 */
package com.obledor.android.core.model.network.request.digitalDocuments;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDocumentPrint extends RequestObject implements Serializable {

    @SerializedName("DigitalDocumentName")
    private Object digitalDocumentName;

    @SerializedName("DigitalDocumentDate")
    private Object digitalDocumentDate;

    /**
     * The only String field here, so a non-null value is always written as a JSON string, while
     * the Object-typed siblings take the JSON form of whatever runtime type they hold.
     */
    @SerializedName("DigitalDocumentType")
    private String digitalDocumentType;

    @SerializedName("CustomerId")
    private Object customerId;

    public RequestDocumentPrint() {
    }

    /**
     * Argument order matches field order; swapping the name and date compiles without error
     * because both are Object.
     */
    public RequestDocumentPrint(List<ExtendedPropertie> extendedProperties, Object digitalDocumentName, Object digitalDocumentDate, String digitalDocumentType, Object customerId) {
        super(extendedProperties);
        this.digitalDocumentName = digitalDocumentName;
        this.digitalDocumentDate = digitalDocumentDate;
        this.digitalDocumentType = digitalDocumentType;
        this.customerId = customerId;
    }

    @Override
    public String toString() {
        return "RequestDocumentPrint{" +
                "digitalDocumentName=" + digitalDocumentName +
                ", digitalDocumentDate=" + digitalDocumentDate +
                ", digitalDocumentType=" + digitalDocumentType +
                ", customerId=" + customerId +
                '}';
    }

}
