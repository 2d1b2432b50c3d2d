/*
 * Describes one scheduled operation as parsed from JSON: amount, currency, operation type, date,
 * operation reference, status and scheduled id. Gson fills every field, and only getters are
 * offered.
 */
package com.obledor.android.core.model.network.objects.scheduled;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScheduledItem implements Serializable {

    /**
     * Amount is a String, so sums or comparisons need parsing first; it is null when the key is
     * missing.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("OperationType")
    private Integer operationType;

    /**
     * The date is kept as the raw JSON string, with no parsing here.
     */
    @SerializedName("Date")
    private String date;

    @SerializedName("OperationReference")
    private String operationReference;

    @SerializedName("Status")
    private String status;

    /**
     * Gson keeps the exact digits of the JSON number in a BigDecimal. Compare ids with compareTo,
     * because BigDecimal.equals also compares scale, so 5 and 5.0 are unequal under equals.
     */
    @SerializedName("ScheduledId")
    private BigDecimal scheduledId;

    public ScheduledItem() {
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getDate() {
        return date;
    }

    public String getOperationReference() {
        return operationReference;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getScheduledId() {
        return scheduledId;
    }

    @Override
    public String toString() {
        return "ScheduledItem{" +
                "amount=" + amount +
                ", currency=" + currency +
                ", operationType=" + operationType +
                ", date=" + date +
                ", operationReference=" + operationReference +
                ", status=" + status +
                ", scheduledId=" + scheduledId +
                '}';
    }

}
