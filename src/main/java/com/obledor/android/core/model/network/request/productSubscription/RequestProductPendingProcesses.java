/*
 * Holds the product ids, paging and ordering for a pending-processes query. Every field is typed
 * Object and set by the constructor after the extended properties reach the base.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductPendingProcesses extends RequestObject implements Serializable {

    /**
     * Gson writes a list of ids as a JSON array. A single id would be written as a scalar, since
     * the type is Object.
     */
    @SerializedName("ProductIds")
    private Object productIds;

    @SerializedName("PageSize")
    private Object pageSize;

    @SerializedName("PageNumber")
    private Object pageNumber;

    @SerializedName("OrderBy")
    private Object orderBy;

    @SerializedName("OrderDescending")
    private Object orderDescending;

    public RequestProductPendingProcesses() {
    }

    /**
     * All five parameters after the list are Object, so the compiler accepts them in any order.
     * pageSize must come before pageNumber.
     */
    public RequestProductPendingProcesses(List<ExtendedPropertie> extendedProperties, Object productIds, Object pageSize, Object pageNumber, Object orderBy, Object orderDescending) {
        super(extendedProperties);
        this.productIds = productIds;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    @Override
    public String toString() {
        return "RequestProductPendingProcesses{" +
                "productIds=" + productIds +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy=" + orderBy +
                ", orderDescending=" + orderDescending +
                '}';
    }

}
