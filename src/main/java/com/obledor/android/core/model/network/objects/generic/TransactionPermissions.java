package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionPermissions implements Serializable {

    @SerializedName("OperationId")
    private Object operationId;

    @SerializedName("Ce")
    private Object ce;

    @SerializedName("Ca")
    private Object ca;

    public TransactionPermissions() {
    }

    public Object getOperationId() {
        return operationId;
    }

    public Object getCe() {
        return ce;
    }

    public Object getCa() {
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
