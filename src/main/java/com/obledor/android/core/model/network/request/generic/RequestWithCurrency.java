/*
 * Request body carrying a currency id under the key CurrencyId, along with the inherited extended
 * properties.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestWithCurrency extends RequestObject implements Serializable {

    private static final long serialVersionUID = -734185469304401207L;

    @SerializedName("CurrencyId")
    private String currency;

    /**
     * Passes null to the parent, so extendedProperties is null here rather than the empty list
     * that the no-argument parent constructor gives.
     */
    public RequestWithCurrency(String currencyId) {
        super(null);
        this.currency = currencyId;
    }

    public RequestWithCurrency(List<ExtendedPropertie> extendedProperties, String currency) {
        super(extendedProperties);
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Prints only the currency, not the inherited extended properties.
     */
    @Override
    public String toString() {
        return "RequestWithCurrency{" +
                "currency='" + currency + '\'' +
                '}';
    }
}
