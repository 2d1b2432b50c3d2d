/*
 * Gson model of one account covered by an open banking consent: its balances, name, resource id,
 * status, IBAN and account type. Gson fills the fields from the JSON keys, and the class exposes
 * them read-only through getters.
 */
package com.obledor.android.core.model.network.objects.openBanking;

import java.util.List;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OpenBankingConsentAccount implements Serializable {

    /**
     * Declared as ArrayList, so the getter hands back that concrete list type; the field is null
     * if LstBalance is absent.
     */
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

    /**
     * The kind of account at the bank (current, savings, ...), as the bank names it.
     */
    @SerializedName("CashAccountType")
    private String cashAccountType;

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

    /**
     * The status is the bank's text as received, and no enum is applied to it here.
     */
    public String getStatus() {
        return status;
    }

    /**
     * The getter keeps the field's lower-case i, so its name reads getiBAN.
     */
    public String getiBAN() {
        return iBAN;
    }

    public String getCashAccountType() {
        return cashAccountType;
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
