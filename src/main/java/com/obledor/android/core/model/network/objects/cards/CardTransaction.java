/*
 * JSON model of one card transaction, with date, amount, currency, description and value date all
 * kept as strings as they arrive. Gson fills it through the no-argument constructor. setDate and
 * setValueDate let callers replace the two dates afterwards, while the other fields can only be
 * read.
 */
package com.obledor.android.core.model.network.objects.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardTransaction implements Serializable {

    @SerializedName("Date")
    private String date;

    /**
     * The amount stays a string, so sums or comparisons need parsing first.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Description")
    private String description;

    @SerializedName("ValueDate")
    private String valueDate;

    public CardTransaction() {
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "CardTransaction{" +
                "date=" + date +
                ", amount=" + amount +
                ", currency=" + currency +
                ", description=" + description +
                ", valueDate=" + valueDate +
                '}';
    }

}
