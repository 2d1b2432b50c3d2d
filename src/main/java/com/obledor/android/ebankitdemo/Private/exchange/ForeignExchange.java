package com.obledor.android.ebankitdemo.Private.exchange;

import android.graphics.drawable.Drawable;

/**
 * One row of the exchange rates list: a currency with its flag icon, its country and its buy and
 * sell rates, as given by the exchanges service.
 */
public class ForeignExchange {

    private final Drawable icon;
    private final String countryName;
    private final String currency;
    private final String currencyDescription;
    private final Double purchase;
    private final Double sell;
    private final String date;

    public ForeignExchange(Drawable icon, String countryName, String currency, String currencyDescription, Double purchase, Double sell, String date) {
        this.icon = icon;
        this.countryName = countryName;
        this.currency = currency;
        this.currencyDescription = currencyDescription;
        this.purchase = purchase;
        this.sell = sell;
        this.date = date;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public Double getPurchase() {
        return purchase;
    }

    public Double getSell() {
        return sell;
    }

    public String getDate() {
        return date;
    }
}
