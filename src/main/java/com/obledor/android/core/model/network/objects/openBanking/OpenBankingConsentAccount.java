package com.obledor.android.core.model.network.objects.openBanking;

import java.util.List;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OpenBankingConsentAccount implements Serializable {

    @SerializedName("LstBalance")
    private ArrayList<AccountBalance> lstBalance;

    @SerializedName("Name")
    private String name;

    @SerializedName("ResourceId")
    private String resourceId;

    @SerializedName("Status")
    private String status;

    @SerializedName("IBAN")
    private String iBAN;

    public OpenBankingConsentAccount() {
    }

    public ArrayList<AccountBalance> getLstBalance() {
        return lstBalance;
    }

    public String getName() {
        return name;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getStatus() {
        return status;
    }

    public String getiBAN() {
        return iBAN;
    }

    @Override
    public String toString() {
        return "OpenBankingConsentAccount{" +
                "lstBalance=" + lstBalance +
                ", name=" + name +
                ", resourceId=" + resourceId +
                ", status=" + status +
                ", iBAN=" + iBAN +
                '}';
    }

}
