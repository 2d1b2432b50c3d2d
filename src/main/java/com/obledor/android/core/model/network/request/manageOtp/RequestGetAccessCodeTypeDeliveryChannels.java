/*
 * Carries one access-code type id as a request body. Gson writes it under the key
 * accessCodeTypeId, and any extended properties travel through the inherited RequestObject state.
 */
package com.obledor.android.core.model.network.request.manageOtp;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestGetAccessCodeTypeDeliveryChannels extends RequestObject {

    /**
     * Boxed so the id can be null. With Gson's default settings a null field is left out of the
     * JSON rather than sent as null.
     */
    @SerializedName("accessCodeTypeId")
    private Integer accessCodeTypeId;


    /**
     * RequestObject's no-argument constructor runs implicitly here, so no extended-properties list
     * is passed on this path.
     */
    public RequestGetAccessCodeTypeDeliveryChannels(Integer accessCodeTypeId) {
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public RequestGetAccessCodeTypeDeliveryChannels(List<ExtendedPropertie> extendedProperties, Integer accessCodeTypeId) {
        super(extendedProperties);
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public void setAccessCodeTypeId(Integer accessCodeTypeId) {
        this.accessCodeTypeId = accessCodeTypeId;
    }

    @Override
    public String toString() {
        return "RequestGetAccessCodeTypeDeliveryChannels{" +
                "accessCodeTypeId=" + accessCodeTypeId +
                '}';
    }
}
