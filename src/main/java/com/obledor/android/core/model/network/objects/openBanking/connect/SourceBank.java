/*
 * Gson model of a bank the customer can connect through open banking, holding its reference id and
 * display name as read from the ReferenceId and Name keys. Neither field has a setter.
 */
package com.obledor.android.core.model.network.objects.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SourceBank implements Serializable {

    @SerializedName("ReferenceId")
    private String referenceId;

    @SerializedName("Name")
    private String name;

    public SourceBank() {
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SourceBank{" +
                "referenceId=" + referenceId +
                ", name=" + name +
                '}';
    }

}
