/*
 * Carries multi-factor settings: a delivery channel id, a flag for all operations and an integer
 * for the login case. Gson serializes them under capitalized keys. The class implements
 * Serializable directly instead of extending RequestObject, so it has no extended-properties list
 * and its constructor takes only these three values.
 */
package com.obledor.android.core.model.network.request.mfaSettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestSetSecureVerification implements Serializable {

    /**
     * Same capitalized key as in RequestSaveUserDefaultOtp. Gson matches it exactly, so both
     * requests send DeliveryChannelId.
     */
    @SerializedName("DeliveryChannelId")
    private Integer deliveryChannelId;
    @SerializedName("AllOperations")
    private Boolean allOperations;
    /**
     * Declared Integer while allOperations is Boolean, so this value goes out as a JSON number and
     * that one as true or false. Either may be null and then, under Gson defaults, is omitted.
     */
    @SerializedName("AlwaysAtLogin")
    private Integer alwaysAtLogin;

    public RequestSetSecureVerification(Integer deliveryChannelId, Boolean allOperations, Integer alwaysAtLogin) {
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
        return "RequestSetSecureVerification{" +
                "deliveryChannelId=" + deliveryChannelId +
                ", allOperations=" + allOperations +
                ", alwaysAtLogin=" + alwaysAtLogin +
                '}';
    }
}
