/*
 * Maps one digital document entry, with its name, date and type as read-only Strings that Gson
 * fills.
 */
package com.obledor.android.core.model.network.objects.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentsDetail implements Serializable {

    @SerializedName("DigitalDocumentName")
    private String digitalDocumentName;

    /**
     * The date is kept as the raw String the server sends; no parsing or format check happens
     * here, so any display format is up to the caller.
     */
    @SerializedName("DigitalDocumentDate")
    private String digitalDocumentDate;

    /**
     * Holds the type as text under the same key, "DigitalDocumentType", that DigitalDocumentTypes
     * uses for its type name.
     */
    @SerializedName("DigitalDocumentType")
    private String digitalDocumentType;

    public DocumentsDetail() {
    }

    public String getDigitalDocumentName() {
        return digitalDocumentName;
    }

    public String getDigitalDocumentDate() {
        return digitalDocumentDate;
    }

    public String getDigitalDocumentType() {
        return digitalDocumentType;
    }

    @Override
    public String toString() {
        return "DocumentsDetail{" +
                "digitalDocumentName=" + digitalDocumentName +
                ", digitalDocumentDate=" + digitalDocumentDate +
                ", digitalDocumentType=" + digitalDocumentType +
                '}';
    }

}
