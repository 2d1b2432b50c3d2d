/*
 * Maps one audit data type, of which only the "Description" text is read; Gson ignores any other
 * keys in the JSON.
 */
package com.obledor.android.core.model.network.objects.exportData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuditDataType implements Serializable {

    @SerializedName("Description")
    private String description;

    public AuditDataType() {
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AuditDataType{" +
                "description=" + description +
                '}';
    }

}
