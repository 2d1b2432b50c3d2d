/*
 * Holds the delivery channels returned for an access-code or one-time-password request, together
 * with the error, status, extended properties and headers kept by BaseOutput. Callers build it
 * from a bare list, from explicit base values plus a list, or straight from one of two network
 * response types. Each constructor stores the list reference it receives, and the getter and
 * setter then expose that same list.
 */
package com.obledor.android.core.model.output.manageOtp;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetAccessCodeTypeDeliveryChannels;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserAvailableOtp;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetDeliveryChannelsOutput extends BaseOutput {


    private List<AccessCodeTypeDeliveryChannel> accessCodeTypeDeliveryChannelsList;

    /**
     * Calls no super constructor explicitly, so error, status, extended properties and headers are
     * left to BaseOutput's no-argument constructor.
     */
    public GetDeliveryChannelsOutput(List<AccessCodeTypeDeliveryChannel> accessCodeTypeDeliveryChannelsList) {
        this.accessCodeTypeDeliveryChannelsList = accessCodeTypeDeliveryChannelsList;
    }

    public GetDeliveryChannelsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<AccessCodeTypeDeliveryChannel> accessCodeTypeDeliveryChannelsList) {
        super(error, status, extendedProperties, headers);
        this.accessCodeTypeDeliveryChannelsList = accessCodeTypeDeliveryChannelsList;
    }

    /**
     * This response carries no extended properties, so null is passed for them, and its result is
     * itself the channel list.
     */
    public GetDeliveryChannelsOutput(ResponseGetUserAvailableOtp response){
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        this.accessCodeTypeDeliveryChannelsList = response.getResult();
    }

    /**
     * Here the result is an object holding both the extended properties and the channel list, so
     * getResult() must be non-null or construction fails with a NullPointerException.
     */
    public GetDeliveryChannelsOutput(ResponseGetAccessCodeTypeDeliveryChannels response){
        super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders());
        this.accessCodeTypeDeliveryChannelsList = response.getResult().getDeliveryChannels();
    }

    public List<AccessCodeTypeDeliveryChannel> getAccessCodeTypeDeliveryChannelsList() {
        return accessCodeTypeDeliveryChannelsList;
    }

    public void setAccessCodeTypeDeliveryChannelsList(List<AccessCodeTypeDeliveryChannel> accessCodeTypeDeliveryChannelsList) {
        this.accessCodeTypeDeliveryChannelsList = accessCodeTypeDeliveryChannelsList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetUserAvailableOtpOutput{");
        sb.append("accessCodeTypeDeliveryChannelsList=").append(accessCodeTypeDeliveryChannelsList);
        sb.append('}');
        return sb.toString();
    }
}
