/*
 * Request body asking for the detail of one scheduled order, identified by ScheduledId, with the
 * extended properties handled by RequestObject.
 */
package com.obledor.android.core.model.network.request.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestScheduledOrdersDetail extends RequestObject implements Serializable {

    @SerializedName("ScheduledId")
    private Object scheduledId;

    public RequestScheduledOrdersDetail() {
    }

    /**
     * The id is set once here and has no getter or setter, so the object serves only as data to
     * serialize; a null id is left out of the JSON by default.
     */
    public RequestScheduledOrdersDetail(List<ExtendedPropertie> extendedProperties, Object scheduledId) {
        super(extendedProperties);
        this.scheduledId = scheduledId;
    }

    @Override
    public String toString() {
        return "RequestScheduledOrdersDetail{" +
                "scheduledId=" + scheduledId +
                '}';
    }

}
