/*
 * Holds secure-verification settings: the delivery channel to use, whether it applies to all
 * operations, and an always-at-login value. Client id, extended properties and headers are passed
 * to BaseInput. The single constructor takes all six values, so every instance is built with a
 * headers argument, which may be null.
 */
package com.obledor.android.core.model.input.mfaSettings;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * *
 * * Input for the SetSecureVerification endpoint.
 * *
 */
public class SetSecureVerificationInput extends BaseInput {

    private Integer deliveryChannelId;
    /**
     * allOperations is a Boolean while alwaysAtLogin is an Integer. Unboxing a null Boolean into a
     * boolean throws NullPointerException.
     */
    private Boolean allOperations;
    private Integer alwaysAtLogin;

    public SetSecureVerificationInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Integer deliveryChannelId, Boolean allOperations, Integer alwaysAtLogin) {
        super(clientId, extendedProperties, headers);
        this.deliveryChannelId = deliveryChannelId;
        this.allOperations = allOperations;
        this.alwaysAtLogin = alwaysAtLogin;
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

    public void setAllOperations(Boolean allOperations) {
        this.allOperations = allOperations;
    }

    public void setAlwaysAtLogin(Integer alwaysAtLogin) {
        this.alwaysAtLogin = alwaysAtLogin;
    }

    public void setDeliveryChannelId(Integer deliveryChannelId) {
        this.deliveryChannelId = deliveryChannelId;
    }

    @Override
    public String toString() {
        // The printed label is RequestSetSecureVerification rather than the class name, so log
        // searches must use that text.
        return "RequestSetSecureVerification{" +
                "deliveryChannelId=" + deliveryChannelId +
                ", allOperations=" + allOperations +
                ", alwaysAtLogin=" + alwaysAtLogin +
                '}';
    }

}
