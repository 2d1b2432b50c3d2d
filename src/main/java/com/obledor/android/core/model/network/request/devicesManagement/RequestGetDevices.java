/*
 * Request body for listing the user's devices within a date window, sent by Gson as DateFrom and
 * DateTo alongside the inherited fields.
 */
package com.obledor.android.core.model.network.request.devicesManagement;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetDevices extends RequestObject implements Serializable {

    /**
     * No date format is applied here; Gson writes the stored object by its runtime type, so
     * whatever form the caller passes is the form that goes on the wire.
     */
    @SerializedName("DateFrom")
    private Object dateFrom;

    @SerializedName("DateTo")
    private Object dateTo;

    public RequestGetDevices() {
    }

    public RequestGetDevices(List<ExtendedPropertie> extendedProperties, Object dateFrom, Object dateTo) {
        super(extendedProperties);
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public String toString() {
        return "RequestGetDevices{" +
                "dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                '}';
    }

}
