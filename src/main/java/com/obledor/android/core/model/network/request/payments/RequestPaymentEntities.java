/*
 * Carries a single integer service type under the JSON key serviceType, together with the extended
 * properties held by RequestObject.
 */
package com.obledor.android.core.model.network.request.payments;

import com.google.gson.annotations.SerializedName;


import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestPaymentEntities extends RequestObject implements Serializable {

    /**
     * Boxed Integer, so null is allowed and no zero default is applied.
     */
    @SerializedName("serviceType")
    private Integer serviceType;


    public RequestPaymentEntities(List<ExtendedPropertie> extendedProperties, Integer serviceType) {
        super(extendedProperties);
        this.serviceType = serviceType;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Prints null for a missing service type.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("RequestPaymentEntities{")
                .append("serviceType=").append(serviceType).append('}').toString();
    }
}
