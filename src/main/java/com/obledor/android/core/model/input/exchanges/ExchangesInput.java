/*
 * Carries the filter for an exchange-rate request: base currency, quotation date, quoted currency
 * and rate type, with the component tag. The constructor maps its arguments by position rather
 * than by name: the cotationType parameter is dropped, and the last parameter, currencyCotation,
 * becomes the type. The four getters return these mapped Object fields, while currency,
 * stringValue and quotationCurrency keep the string copies.
 */
package com.obledor.android.core.model.input.exchanges;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ExchangesInput extends BaseInput implements Serializable {

    private Object cotationType;

    private Object currencyCotation;

    private Object cotationDate;

    private Object currencyBase;

    private Integer integer;

    private String currency;

    private String stringValue;

    private String quotationCurrency;

    public ExchangesInput() {
    }

    public ExchangesInput(Integer integer, Object cotationType, String currency, String stringValue, String quotationCurrency, Object currencyCotation) {
        this.integer = integer;
        setComponentTag(integer);
        // As the screens pass them: base currency, quotation date, quoted currency (null: all), type.
        this.currencyBase = currency;
        this.cotationDate = stringValue;
        this.currencyCotation = quotationCurrency;
        // Example: new ExchangesInput(1, a, "EUR", d, null, t) gives currencyBase "EUR",
        // cotationDate d, currencyCotation null and cotationType t, and a is not kept anywhere.
        this.cotationType = currencyCotation;
        this.currency = currency;
        this.stringValue = stringValue;
        this.quotationCurrency = quotationCurrency;
    }

    public Object getCotationType() {
        return cotationType;
    }

    public Object getCurrencyCotation() {
        return currencyCotation;
    }

    public Object getCotationDate() {
        return cotationDate;
    }

    public Object getCurrencyBase() {
        return currencyBase;
    }

    @Override
    public String toString() {
        return "ExchangesInput{" +
                "cotationType=" + cotationType +
                ", currencyCotation=" + currencyCotation +
                ", cotationDate=" + cotationDate +
                ", currencyBase=" + currencyBase +
                ", integer=" + integer +
                ", currency=" + currency +
                ", stringValue=" + stringValue +
                ", quotationCurrency=" + quotationCurrency +
                '}';
    }

}
