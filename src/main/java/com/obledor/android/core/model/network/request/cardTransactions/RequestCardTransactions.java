/*
 * Request body for one page of a card's transactions between two dates, with a page index and
 * size; the extended properties go to RequestObject before the fields are set.
 */
package com.obledor.android.core.model.network.request.cardTransactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCardTransactions extends RequestObject implements Serializable {

    @SerializedName("CardNumber")
    private String cardNumber;

    /**
     * The dates are plain Strings, so Gson sends them exactly as the caller formatted them; the
     * text is not parsed or compared here.
     */
    @SerializedName("DateFrom")
    private String dateFrom;

    @SerializedName("DateTo")
    private String dateTo;

    @SerializedName("PageIndex")
    private Integer pageIndex;

    @SerializedName("PageSize")
    private Integer pageSize;

    public RequestCardTransactions() {
    }

    /**
     * pageIndex and pageSize are boxed, so null is accepted and passed on unchanged.
     */
    public RequestCardTransactions(List<ExtendedPropertie> extendedProperties, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(extendedProperties);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "RequestCardTransactions{" +
                "cardNumber=" + cardNumber +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }

}
