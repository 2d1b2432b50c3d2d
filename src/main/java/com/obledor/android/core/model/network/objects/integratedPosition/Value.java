/*
 * Describes one item of an integrated position: its currency, numeric type, amount, description
 * and account number, all parsed by Gson. Callers can also set the two percentage fields after
 * parsing, which replaces whatever the answer carried; the other fields have getters only.
 */
package com.obledor.android.core.model.network.objects.integratedPosition;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Value implements Serializable {

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Type")
    private Integer type;

    /**
     * An exact BigDecimal as sent; a missing key leaves null, so sums over items need a null
     * check.
     */
    @SerializedName("Value")
    private BigDecimal value;

    /**
     * The setters store the given number as is, with no range check or rounding, so 12.345 stays
     * 12.345.
     */
    @SerializedName("TotalValuePercentageFromParent")
    private BigDecimal totalValuePercentageFromParent;

    @SerializedName("TotalValuePercentageFromGroup")
    private BigDecimal totalValuePercentageFromGroup;

    @SerializedName("Description")
    private String description;

    /**
     * The account (or product) number of this item.
     */
    @SerializedName("AccountNumber")
    private String accountNumber;

    public Value() {
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getType() {
        return type;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setTotalValuePercentageFromParent(BigDecimal totalValuePercentageFromParent) {
        this.totalValuePercentageFromParent = totalValuePercentageFromParent;
    }

    public void setTotalValuePercentageFromGroup(BigDecimal totalValuePercentageFromGroup) {
        this.totalValuePercentageFromGroup = totalValuePercentageFromGroup;
    }

    public String getDescription() {
        return description;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * The account number is not part of this text.
     */
    @Override
    public String toString() {
        return "Value{" +
                "currency=" + currency +
                ", type=" + type +
                ", value=" + value +
                ", totalValuePercentageFromParent=" + totalValuePercentageFromParent +
                ", totalValuePercentageFromGroup=" + totalValuePercentageFromGroup +
                ", description=" + description +
                '}';
    }

}
