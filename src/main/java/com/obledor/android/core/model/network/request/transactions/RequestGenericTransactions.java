/*
 * Request body for a page of transactions, filtered by account transaction type, card number and a
 * date range. The paging values PageIndex and PageSize are Integers, and the other four values are
 * Strings. The constructor fills all six fields, and Gson writes each one under its annotated key,
 * next to the extended properties held by RequestObject.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGenericTransactions extends RequestObject implements Serializable {

    @SerializedName("AccountTransactionTypeId")
    private String accountTransactionTypeId;

    @SerializedName("CardNumber")
    private String cardNumber;

    /**
     * The dates are plain strings, so their format is whatever the caller builds; nothing here
     * parses them or checks their order.
     */
    @SerializedName("DateFrom")
    private String dateFrom;

    @SerializedName("DateTo")
    private String dateTo;

    /**
     * Integer rather than int, so a page value can be null and is then dropped from the JSON under
     * default Gson settings. Zero or negative values are not checked here.
     */
    @SerializedName("PageIndex")
    private Integer pageIndex;

    @SerializedName("PageSize")
    private Integer pageSize;

    public RequestGenericTransactions() {
    }

    /**
     * Three adjacent String parameters (cardNumber, dateFrom, dateTo) and the two trailing
     * Integers mean swapped arguments compile without warning; keep the declared order.
     */
    public RequestGenericTransactions(List<ExtendedPropertie> extendedProperties, String accountTransactionTypeId, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(extendedProperties);
        this.accountTransactionTypeId = accountTransactionTypeId;
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "RequestGenericTransactions{" +
                "accountTransactionTypeId=" + accountTransactionTypeId +
                ", cardNumber=" + cardNumber +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }

}
