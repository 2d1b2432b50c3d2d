package com.obledor.android.core.model.network.objects.openBanking.details;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The creditor or debtor account of an open banking transaction, given by its IBAN.
 */
public class TransactionAccount implements Serializable {

    @SerializedName("Iban")
    private String iban;

    public TransactionAccount() {
    }

    public String getIban() {
        return iban;
    }

    @Override
    public String toString() {
        return "TransactionAccount{" +
                "iban='" + iban + '\'' +
                '}';
    }
}
