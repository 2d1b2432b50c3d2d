/*
 * Request part for changing a device's credentials: it pairs an access code id with an
 * AuthenticationData block, and only the block can be replaced after construction, through
 * setAuthenticationData.
 */
package com.obledor.android.core.model.network.objects.devicesManagement;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.AuthenticationData;

import java.io.Serializable;

public class Credential implements Serializable {

    /** The access code (of a device) the change is about: the AccessCodeId the device list gave. */
    @SerializedName("AuthenticationId")
    private Object accessCodeId;

    @SerializedName("AuthenticationData")
    private AuthenticationData authenticationData;

    public Credential() {
    }

    /**
     * accessCodeId is Object, so if it holds a number that Gson parsed as a Double, it is written
     * back in that form, for example 12.0.
     */
    public Credential(Object accessCodeId, AuthenticationData authenticationData) {
        this.accessCodeId = accessCodeId;
        this.authenticationData = authenticationData;
    }

    /**
     * Returns the accessCodeId field; the getter is named after the JSON key "AuthenticationId"
     * rather than after the field.
     */
    public Object getAuthenticationId() {
        return accessCodeId;
    }

    public AuthenticationData getAuthenticationData() {
        return authenticationData;
    }

    public void setAuthenticationData(AuthenticationData authenticationData) {
        this.authenticationData = authenticationData;
    }

    @Override
    public String toString() {
        return "Credential{" +
                "accessCodeId=" + accessCodeId +
                ", authenticationData=" + authenticationData +
                '}';
    }

}
