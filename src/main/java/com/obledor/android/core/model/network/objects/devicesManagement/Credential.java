package com.obledor.android.core.model.network.objects.devicesManagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Credential implements Serializable {

    @SerializedName("AccessCodeId")
    private Object accessCodeId;

    @SerializedName("ObjectValue")
    private Object objectValue;

    public Credential() {
    }

    public Credential(Object accessCodeId, Object objectValue) {
        this.accessCodeId = accessCodeId;
        this.objectValue = objectValue;
    }

    @Override
    public String toString() {
        return "Credential{" +
                "accessCodeId=" + accessCodeId +
                ", objectValue=" + objectValue +
                '}';
    }

}
