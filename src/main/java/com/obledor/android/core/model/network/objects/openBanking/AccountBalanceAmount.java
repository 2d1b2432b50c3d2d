/*
 * Gson model of a balance amount, read-only once Gson fills it from the JSON keys Amount and
 * Currency.
 */
package com.obledor.android.core.model.network.objects.openBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountBalanceAmount implements Serializable {

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    public AccountBalanceAmount() {
    }

    /**
     * Returns the amount as the text the service sent, unparsed, unlike TransactionAmount, which
     * holds a BigDecimal.
     */
    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "AccountBalanceAmount{" +
                "amount=" + amount +
                ", currency=" + currency +
                '}';
    }

}
