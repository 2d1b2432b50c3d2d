/*
 * Carries the two permission flags that the answer sends for one operation id; Gson sets all three
 * fields, and there are no setters.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionPermissions implements Serializable {

    @SerializedName("OperationId")
    private Integer operationId;

    /**
     * Boxed Booleans, so a missing key gives null rather than false; Boolean.TRUE.equals(...)
     * reads null as false without the unboxing NullPointerException.
     */
    @SerializedName("Ce")
    private Boolean ce;

    @SerializedName("Ca")
    private Boolean ca;

    public TransactionPermissions() {
    }

    public Integer getOperationId() {
        return operationId;
    }

    public Boolean getCe() {
        return ce;
    }

    public Boolean getCa() {
        return ca;
    }

    @Override
    public String toString() {
        return "TransactionPermissions{" +
                "operationId=" + operationId +
                ", ce=" + ce +
                ", ca=" + ca +
                '}';
    }

}
