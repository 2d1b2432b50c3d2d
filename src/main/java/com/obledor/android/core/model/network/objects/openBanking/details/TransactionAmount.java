/*
 * Read-only Gson model pairing a transaction amount with its currency code.
 */
package com.obledor.android.core.model.network.objects.openBanking.details;


import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The amount of an open banking transaction and its currency.
 */
public class TransactionAmount implements Serializable {

    /**
     * BigDecimal keeps the decimal amount exact, so 10.10 stays 10.10 without the binary rounding
     * a double would cause; Gson parses either a JSON number or a numeric string into it.
     */
    @SerializedName("Amount")
    private BigDecimal amount;

    @SerializedName("Currency")
    private String currency;

    public TransactionAmount() {
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "TransactionAmount{" +
                "amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }
}
