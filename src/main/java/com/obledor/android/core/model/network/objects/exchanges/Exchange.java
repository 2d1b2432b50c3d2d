/*
 * Maps the exchange rate of one currency: currency code, country, description, buy and sell rates,
 * and the date, all filled by Gson and read-only.
 */
package com.obledor.android.core.model.network.objects.exchanges;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Exchange implements Serializable {

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Country")
    private String country;

    @SerializedName("CurrencyDescription")
    private String currencyDescription;

    /**
     * Double holds binary approximations, so 0.1 plus 0.2 gives 0.30000000000000004; the value is
     * null when the key is absent.
     */
    @SerializedName("ExchangeBuy")
    private Double exchangeBuy;

    @SerializedName("ExchangeSell")
    private Double exchangeSell;

    /**
     * The date is the raw String as sent and is not parsed here.
     */
    @SerializedName("Date")
    private String date;

    public Exchange() {
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public Double getExchangeBuy() {
        return exchangeBuy;
    }

    public Double getExchangeSell() {
        return exchangeSell;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "Exchange{" +
                "currency=" + currency +
                ", country=" + country +
                ", currencyDescription=" + currencyDescription +
                ", exchangeBuy=" + exchangeBuy +
                ", exchangeSell=" + exchangeSell +
                ", date=" + date +
                '}';
    }

}
