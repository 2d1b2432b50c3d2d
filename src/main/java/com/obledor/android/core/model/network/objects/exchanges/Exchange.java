package com.obledor.android.core.model.network.objects.exchanges;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Exchange implements Serializable {

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Country")
    private Object country;

    @SerializedName("CurrencyDescription")
    private String currencyDescription;

    @SerializedName("ExchangeBuy")
    private Object exchangeBuy;

    @SerializedName("ExchangeSell")
    private Object exchangeSell;

    @SerializedName("Date")
    private Object date;

    public Exchange() {
    }

    public String getCurrency() {
        return currency;
    }

    public Object getCountry() {
        return country;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public Object getExchangeBuy() {
        return exchangeBuy;
    }

    public Object getExchangeSell() {
        return exchangeSell;
    }

    public Object getDate() {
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
