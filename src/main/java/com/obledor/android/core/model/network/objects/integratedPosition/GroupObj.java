/*
 * Holds the assets and liabilities totals of one currency group as Gson reads them, with no
 * arithmetic of its own.
 */
package com.obledor.android.core.model.network.objects.integratedPosition;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class GroupObj implements Serializable {

    @SerializedName("Currency")
    private String currency;

    /**
     * BigDecimal keeps the amount exactly as written, so 0.10 stays 0.10 with scale 2 instead of
     * passing through a double; a missing key leaves null.
     */
    @SerializedName("TotalLiabilities")
    private BigDecimal totalLiabilities;

    @SerializedName("TotalAssets")
    private BigDecimal totalAssets;

    public GroupObj() {
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getTotalLiabilities() {
        return totalLiabilities;
    }

    public BigDecimal getTotalAssets() {
        return totalAssets;
    }

    @Override
    public String toString() {
        return "GroupObj{" +
                "currency=" + currency +
                ", totalLiabilities=" + totalLiabilities +
                ", totalAssets=" + totalAssets +
                '}';
    }

}
