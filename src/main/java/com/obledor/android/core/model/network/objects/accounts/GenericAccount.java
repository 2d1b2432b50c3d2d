package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericAccount implements Serializable {

    @SerializedName("DisplayAccountNumber")
    private String displayAccountNumber;

    @SerializedName("SavingAccountDetail")
    private SavingAccountDetail savingAccountDetail;

    @SerializedName("IsDefault")
    private Boolean isDefault;

    @SerializedName("Balance")
    private String balance;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("TransactionalAccountNumber")
    private String transactionalAccountNumber;

    public GenericAccount() {
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public SavingAccountDetail getSavingAccountDetail() {
        return savingAccountDetail;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    @Override
    public String toString() {
        return "GenericAccount{" +
                "displayAccountNumber=" + displayAccountNumber +
                ", savingAccountDetail=" + savingAccountDetail +
                ", isDefault=" + isDefault +
                ", balance=" + balance +
                ", currency=" + currency +
                ", transactionalAccountNumber=" + transactionalAccountNumber +
                '}';
    }

}
