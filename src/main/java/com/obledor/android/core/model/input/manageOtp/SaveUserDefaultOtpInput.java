/*
 * Holds the delivery channel id to be stored as a user's default for one-time passwords, plus
 * whatever BaseInput keeps from its constructors. The three constructors differ only in how much
 * base state they pass on. The id is the only field of its own.
 */
package com.obledor.android.core.model.input.manageOtp;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * *
 * * Input for the SaveUserDefaultOtp endpoint.
 * *
 */
public class SaveUserDefaultOtpInput extends BaseInput {

    private Integer deliveryChannelId;

    public SaveUserDefaultOtpInput(Integer clientId, List<ExtendedPropertie> extendedProperties, Integer deliveryChannelId) {
        super(clientId, extendedProperties);
        this.deliveryChannelId = deliveryChannelId;
    }

    public SaveUserDefaultOtpInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Integer deliveryChannelId) {
        super(clientId, extendedProperties, headers);
        this.deliveryChannelId = deliveryChannelId;
    }

    public SaveUserDefaultOtpInput(Integer deliveryChannelId) {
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
        // Base fields are not printed, so channel 2 gives
        // SaveUserDefaultOtpInput{deliveryChannelId=2}.
        return "SaveUserDefaultOtpInput{" +
                "deliveryChannelId=" + deliveryChannelId +
                '}';
    }
}
