/*
 * A balance wrapper that Gson fills from BalanceAmount. The amount object is null when that key is
 * absent, so check it before reading.
 */
package com.obledor.android.core.model.network.objects.openBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountBalance implements Serializable {

    @SerializedName("BalanceAmount")
    private AccountBalanceAmount balanceAmount;

    public AccountBalance() {
    }

    public AccountBalanceAmount getBalanceAmount() {
        return balanceAmount;
    }

    @Override
    public String toString() {
        return "AccountBalance{" +
                "balanceAmount=" + balanceAmount +
                '}';
    }

}
