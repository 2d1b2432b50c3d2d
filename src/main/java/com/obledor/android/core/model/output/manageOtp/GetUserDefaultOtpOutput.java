/*
 * Reduces a default one-time-password response to the single delivery channel id chosen for the
 * user, while BaseOutput keeps the error, status, headers and that channel's extended properties.
 */
package com.obledor.android.core.model.output.manageOtp;

import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserDefaultOtp;
import com.obledor.android.core.model.output.BaseOutput;

public class GetUserDefaultOtpOutput extends BaseOutput {

    private int deliveryChannelId;

    /**
     * Both the extended properties and the id come from getCustomerOtpDeliveryChannel(), which
     * must therefore return a non-null object.
     */
    public GetUserDefaultOtpOutput(ResponseGetUserDefaultOtp response){
        super(response.getError(), response.getStatus(), response.getCustomerOtpDeliveryChannel().getExtendedProperties(), response.getHeaders());
        this.deliveryChannelId = response.getCustomerOtpDeliveryChannel().getDeliveryChannelId();
    }

    public int getDeliveryChannelId() {
        return deliveryChannelId;
    }

    public void setDeliveryChannelId(int deliveryChannelId) {
        this.deliveryChannelId = deliveryChannelId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetUserDefaultOtpOutput{");
        sb.append("deliveryChannelId=").append(deliveryChannelId);
        sb.append('}');
        return sb.toString();
    }
}
