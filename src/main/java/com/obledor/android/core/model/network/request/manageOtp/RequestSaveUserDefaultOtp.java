/*
 * Wraps a single delivery channel id as a request body, serialized by Gson from the one annotated
 * field plus whatever RequestObject contributes.
 */
package com.obledor.android.core.model.network.request.manageOtp;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestSaveUserDefaultOtp extends RequestObject {

    /**
     * The JSON key starts with a capital D. Gson matches it exactly, so renaming the Java field
     * changes nothing on the wire, while editing the annotation changes what the server receives.
     */
    @SerializedName("DeliveryChannelId")
    private Integer deliveryChannelId;


    /**
     * Calls RequestObject's no-argument constructor implicitly, so this path sends no extended
     * properties.
     */
    public RequestSaveUserDefaultOtp(Integer deliveryChannelId) {
        this.deliveryChannelId = deliveryChannelId;
    }

    public RequestSaveUserDefaultOtp(List<ExtendedPropertie> extendedProperties, Integer deliveryChannelId) {
        super(extendedProperties);
        this.deliveryChannelId = deliveryChannelId;
    }

    public Integer getDeliveryChannelId() {
        return deliveryChannelId;
    }

    public void setDeliveryChannelId(Integer deliveryChannelId) {
        this.deliveryChannelId = deliveryChannelId;
    }

    @Override
    public String toString() {
        return "RequestSaveUserDefaultOtp{" +
                "deliveryChannelId=" + deliveryChannelId +
                '}';
    }
}
