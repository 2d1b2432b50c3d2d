package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CredentialDescription implements Serializable {

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    @SerializedName("AccessCodeStatusId")
    private Object accessCodeStatusId;

    @SerializedName("Level")
    private Object level;

    @SerializedName("IsPrimary")
    private Object isPrimary;

    public CredentialDescription() {
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public Object getAccessCodeStatusId() {
        return accessCodeStatusId;
    }

    public Object getLevel() {
        return level;
    }

    public Object getIsPrimary() {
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
