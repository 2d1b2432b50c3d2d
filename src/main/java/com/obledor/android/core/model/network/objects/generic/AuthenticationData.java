/*
 * Holds up to five authentication values and a type id, all as Object, and is carried inside a
 * Credential. It has no getters, so the values are set through the six-argument constructor and
 * are read back only by Gson or toString.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthenticationData implements Serializable {

    @SerializedName("ObjectValue")
    private Object objectValue;

    @SerializedName("ObjectValue2")
    private Object objectValue2;

    @SerializedName("TypeId")
    private Object typeId;

    @SerializedName("ObjectValue3")
    private Object objectValue3;

    @SerializedName("ObjectValue4")
    private Object objectValue4;

    @SerializedName("ObjectValue5")
    private Object objectValue5;

    public AuthenticationData() {
    }

    /**
     * The arguments put typeId third, between objectValue2 and objectValue3, so positional calls
     * must follow that order.
     */
    public AuthenticationData(Object objectValue, Object objectValue2, Object typeId, Object objectValue3, Object objectValue4, Object objectValue5) {
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.typeId = typeId;
        this.objectValue3 = objectValue3;
        this.objectValue4 = objectValue4;
        this.objectValue5 = objectValue5;
    }

    @Override
    public String toString() {
        // Prints all six values as given, so any code, password or token placed in this object
        // appears in the output.
        return "AuthenticationData{" +
                "objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", typeId=" + typeId +
                ", objectValue3=" + objectValue3 +
                ", objectValue4=" + objectValue4 +
                ", objectValue5=" + objectValue5 +
                '}';
    }

}
