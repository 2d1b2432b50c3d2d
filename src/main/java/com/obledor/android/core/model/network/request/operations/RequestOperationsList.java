/*
 * Holds the filters and paging for an operations list query: status, a date range, an amount
 * range, an account number, a NoLogin flag and one extended property id/value pair. The
 * constructor passes the extended properties to the base and stores the rest in parameter order.
 * toString prints every own field, showing null for unset ones.
 */
package com.obledor.android.core.model.network.request.operations;

import java.math.BigDecimal;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestOperationsList extends RequestObject implements Serializable {

    @SerializedName("Status")
    private String status;

    /**
     * Dates are plain strings sent unchanged, in whatever format the caller supplies.
     */
    @SerializedName("InitialDate")
    private String initialDate;

    @SerializedName("FinalDate")
    private String finalDate;

    @SerializedName("Page")
    private Integer page;

    @SerializedName("PageSize")
    private Integer pageSize;

    /**
     * BigDecimal keeps the exact decimal given. For example, 10.50 is written by Gson as the JSON
     * number 10.50, with no binary rounding.
     */
    @SerializedName("InitialAmount")
    private BigDecimal initialAmount;

    @SerializedName("FinalAmount")
    private BigDecimal finalAmount;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("NoLogin")
    private Boolean noLogin;

    @SerializedName("ExtendedPropertyId")
    private Integer extendedPropertyId;

    @SerializedName("ExtendedPropertyValue")
    private String extendedPropertyValue;

    public RequestOperationsList() {
    }

    /**
     * Several parameters sit next to others of the same type, such as page and pageSize or the two
     * amounts. They can be swapped without a compile error.
     */
    public RequestOperationsList(List<ExtendedPropertie> extendedProperties, String status, String initialDate, String finalDate, Integer page, Integer pageSize, BigDecimal initialAmount, BigDecimal finalAmount, String accountNumber, Boolean noLogin, Integer extendedPropertyId, String extendedPropertyValue) {
        super(extendedProperties);
        this.status = status;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
        this.initialAmount = initialAmount;
        this.finalAmount = finalAmount;
        this.accountNumber = accountNumber;
        this.noLogin = noLogin;
        this.extendedPropertyId = extendedPropertyId;
        this.extendedPropertyValue = extendedPropertyValue;
    }

    @Override
    public String toString() {
        return "RequestOperationsList{" +
                "status=" + status +
                ", initialDate=" + initialDate +
                ", finalDate=" + finalDate +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", initialAmount=" + initialAmount +
                ", finalAmount=" + finalAmount +
                ", accountNumber=" + accountNumber +
                ", noLogin=" + noLogin +
                ", extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyValue=" + extendedPropertyValue +
                '}';
    }

}
