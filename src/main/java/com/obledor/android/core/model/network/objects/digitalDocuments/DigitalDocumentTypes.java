/*
 * Maps one digital document type from a service answer: its id and its name under
 * "DigitalDocumentType", both Strings that Gson fills and that are read through getters.
 */
package com.obledor.android.core.model.network.objects.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DigitalDocumentTypes implements Serializable {

    /**
     * Kept as a String, so comparisons are textual: "2" and "02" differ.
     */
    @SerializedName("DigitalDocumentTypeId")
    private String digitalDocumentTypeId;

    @SerializedName("DigitalDocumentType")
    private String digitalDocumentType;

    public DigitalDocumentTypes() {
    }

    public String getDigitalDocumentTypeId() {
        return digitalDocumentTypeId;
    }

    public String getDigitalDocumentType() {
        return digitalDocumentType;
    }

    @Override
    public String toString() {
        return "DigitalDocumentTypes{" +
                "digitalDocumentTypeId=" + digitalDocumentTypeId +
                ", digitalDocumentType=" + digitalDocumentType +
                '}';
    }

}
