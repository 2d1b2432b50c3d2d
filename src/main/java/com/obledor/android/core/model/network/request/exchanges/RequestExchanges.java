/*
 * Request body for exchange-rate quotes: a base currency, a quotation date, a quote currency and a
 * quotation type, each sent under its own JSON key.
 */
package com.obledor.android.core.model.network.request.exchanges;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestExchanges extends RequestObject implements Serializable {

    /**
     * All four fields are Object-typed, so no currency code or date format is enforced here;
     * values go onto the wire in whatever form the caller supplies.
     */
    @SerializedName("CurrencyBase")
    private Object currencyBase;

    @SerializedName("CotationDate")
    private Object cotationDate;

    @SerializedName("CurrencyCotation")
    private Object currencyCotation;

    @SerializedName("CotationType")
    private Object cotationType;

    public RequestExchanges() {
    }

    /**
     * Parameter order is base currency, date, quote currency, type; since all are Object, putting
     * the two currencies in the wrong slots is not caught by the compiler.
     */
    public RequestExchanges(List<ExtendedPropertie> extendedProperties, Object currencyBase, Object cotationDate, Object currencyCotation, Object cotationType) {
        super(extendedProperties);
        this.currencyBase = currencyBase;
        this.cotationDate = cotationDate;
        this.currencyCotation = currencyCotation;
        this.cotationType = cotationType;
    }

    @Override
    public String toString() {
        return "RequestExchanges{" +
                "currencyBase=" + currencyBase +
                ", cotationDate=" + cotationDate +
                ", currencyCotation=" + currencyCotation +
                ", cotationType=" + cotationType +
                '}';
    }

}
