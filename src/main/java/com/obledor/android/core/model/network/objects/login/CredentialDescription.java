/*
 * One credential entry as Gson reads it: type id, status id, level and a primary marker, all
 * nullable Integers.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CredentialDescription implements Serializable {

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    @SerializedName("AccessCodeStatusId")
    private Integer accessCodeStatusId;

    @SerializedName("Level")
    private Integer level;

    /**
     * IsPrimary arrives as a number, not a boolean. The class keeps the raw value and does not map
     * it to true or false.
     */
    @SerializedName("IsPrimary")
    private Integer isPrimary;

    public CredentialDescription() {
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public Integer getAccessCodeStatusId() {
        return accessCodeStatusId;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    @Override
    public String toString() {
        return "CredentialDescription{" +
                "accessCodeTypeId=" + accessCodeTypeId +
                ", accessCodeStatusId=" + accessCodeStatusId +
                ", level=" + level +
                ", isPrimary=" + isPrimary +
                '}';
    }

}
