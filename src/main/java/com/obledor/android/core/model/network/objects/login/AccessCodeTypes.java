package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessCodeTypes implements Serializable {

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    @SerializedName("AccessCodeStatusId")
    private Integer accessCodeStatusId;

    public AccessCodeTypes() {
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public Integer getAccessCodeStatusId() {
        return accessCodeStatusId;
    }

    @Override
    public String toString() {
        return "AccessCodeTypes{" +
                "accessCodeTypeId=" + accessCodeTypeId +
                ", accessCodeStatusId=" + accessCodeStatusId +
                '}';
    }

}
