/*
 * Carries one access-code type id for a delivery-channel lookup. The client id, extended
 * properties and optional headers go to the BaseInput constructors. Callers build the object
 * through one of three constructors and read the id back through the getter.
 */
package com.obledor.android.core.model.input.manageOtp;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * *
 * * Input for the GetAccessCodeTypeDeliveryChannels endpoint.
 * *
 */
public class GetAccessCodeTypeDeliveryChannelsInput extends BaseInput {

    private Integer accessCodeTypeId;

    public GetAccessCodeTypeDeliveryChannelsInput(Integer clientId, List<ExtendedPropertie> extendedProperties, Integer accessCodeTypeId) {
        super(clientId, extendedProperties);
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public GetAccessCodeTypeDeliveryChannelsInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Integer accessCodeTypeId) {
        super(clientId, extendedProperties, headers);
        this.accessCodeTypeId = accessCodeTypeId;
    }

    /**
     * The call to BaseInput's no-argument constructor is implicit here. The client id, extended
     * properties and headers are left as that constructor sets them.
     */
    public GetAccessCodeTypeDeliveryChannelsInput(Integer accessCodeTypeId) {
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
        // Only the own field is printed, not the base state, so id 3 gives
        // GetAccessCodeTypeDeliveryChannelsInput{accessCodeTypeId=3}.
        return "GetAccessCodeTypeDeliveryChannelsInput{" +
                "accessCodeTypeId=" + accessCodeTypeId +
                '}';
    }
}
