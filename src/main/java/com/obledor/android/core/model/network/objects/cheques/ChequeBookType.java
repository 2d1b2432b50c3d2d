/*
 * Read-only JSON model of a cheque book type, a string id and its name, which Gson fills through
 * the no-argument constructor. Its key ChequeBookTypeId differs in case from the ChequebookTypeId
 * key that ChequeBook uses.
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChequeBookType implements Serializable {

    @SerializedName("ChequeBookTypeId")
    private String chequeBookTypeId;

    @SerializedName("ChequeBookType")
    private String chequeBookType;

    public ChequeBookType() {
    }

    public String getChequeBookTypeId() {
        return chequeBookTypeId;
    }

    public String getChequeBookType() {
        return chequeBookType;
    }

    @Override
    public String toString() {
        return "ChequeBookType{" +
                "chequeBookTypeId=" + chequeBookTypeId +
                ", chequeBookType=" + chequeBookType +
                '}';
    }

}
