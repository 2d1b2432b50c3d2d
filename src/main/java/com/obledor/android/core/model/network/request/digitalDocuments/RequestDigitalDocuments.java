/*
 * Request body for a paged search of a customer's digital documents, filtered by type and a date
 * range; the six fields map one to one onto the JSON keys Type, CustomerId, DateFrom, DateTo,
 * PageIndex and PageSize.
 */
package com.obledor.android.core.model.network.request.digitalDocuments;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDigitalDocuments extends RequestObject implements Serializable {

    @SerializedName("Type")
    private Object type;

    @SerializedName("CustomerId")
    private Object customerId;

    @SerializedName("DateFrom")
    private Object dateFrom;

    @SerializedName("DateTo")
    private Object dateTo;

    /**
     * Paging values are passed through as given with no range check, so a null, zero or negative
     * index or size reaches the service unchanged.
     */
    @SerializedName("PageIndex")
    private Object pageIndex;

    @SerializedName("PageSize")
    private Object pageSize;

    public RequestDigitalDocuments() {
    }

    /**
     * Arguments follow field order; because all six payload parameters are Object, swapping two of
     * them still compiles.
     */
    public RequestDigitalDocuments(List<ExtendedPropertie> extendedProperties, Object type, Object customerId, Object dateFrom, Object dateTo, Object pageIndex, Object pageSize) {
        super(extendedProperties);
        this.type = type;
        this.customerId = customerId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // Lists every payload field in declaration order; a null field prints as the text null.
        return "RequestDigitalDocuments{" +
                "type=" + type +
                ", customerId=" + customerId +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }

}
