/*
 * Flattens a secure-verification settings response into one object: the user id, chosen delivery
 * channel, offered OtpType options and the two operation flags are copied from the response
 * result, while error, status, headers and the result's extended properties go to BaseOutput. The
 * single constructor does all the mapping; afterwards the accessors only read or replace
 * individual fields, and toString joins all five for logging.
 */
package com.obledor.android.core.model.output.mfaSettings;

import com.obledor.android.core.model.network.response.mfaSettings.ResponseGetSecureVerification;
import com.obledor.android.core.model.output.BaseOutput;
import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.util.List;

public class GetSecureVerificationOutput extends BaseOutput {

    /**
     * The boxed types for the channel id and flags mean these fields can hold null, rather than
     * being forced to false or zero as primitives would be.
     */
    private String userId;
    private Integer deliveryChannelId;
    private List<OtpType> listOfAvailableDeliveryTypes;
    private Boolean allOperations;
    private Integer alwaysAtLogin;

    public GetSecureVerificationOutput(ResponseGetSecureVerification response) {
        // getResult() is dereferenced for the base call and for every field, so a response without
        // a result throws a NullPointerException before the object is built.
        super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders());
        this.userId = response.getResult().getUserId();
        this.deliveryChannelId = response.getResult().getDeliveryChannelId();
        this.listOfAvailableDeliveryTypes = response.getResult().getListOfAvailableDeliveryTypes();
        this.allOperations = response.getResult().getAllOperations();
        this.alwaysAtLogin = response.getResult().getAlwaysAtLogin();
    }

    public Boolean getAllOperations() {
        return allOperations;
    }

    public Integer getAlwaysAtLogin() {
        return alwaysAtLogin;
    }

    public Integer getDeliveryChannelId() {
        return deliveryChannelId;
    }

    public List<OtpType> getListOfAvailableDeliveryTypes() {
        return listOfAvailableDeliveryTypes;
    }

    public String getUserId() {
        return userId;
    }

    public void setAllOperations(Boolean allOperations) {
        this.allOperations = allOperations;
    }

    public void setAlwaysAtLogin(Integer alwaysAtLogin) {
        this.alwaysAtLogin = alwaysAtLogin;
    }

    public void setDeliveryChannelId(Integer deliveryChannelId) {
        this.deliveryChannelId = deliveryChannelId;
    }

    public void setListOfAvailableDeliveryTypes(List<OtpType> listOfAvailableDeliveryTypes) {
        this.listOfAvailableDeliveryTypes = listOfAvailableDeliveryTypes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSecureVerificationOutput{");
        sb.append("userId='").append(userId).append('\'');
        sb.append(", deliveryChannelId=").append(deliveryChannelId);
        sb.append(", listOfAvailableDeliveryTypes=").append(listOfAvailableDeliveryTypes);
        sb.append(", allOperations=").append(allOperations);
        sb.append(", alwaysAtLogin=").append(alwaysAtLogin);
        sb.append('}');
        return sb.toString();
    }
}
