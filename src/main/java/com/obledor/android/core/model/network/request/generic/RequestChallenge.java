/*
 * Request body for answering an authentication challenge. It pairs the UUID of the authentication
 * attempt with its AuthenticationData, and Gson serializes them under AuthenticationId and
 * AuthenticationData next to the inherited ExtendedProperties.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.AuthenticationData;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class RequestChallenge extends RequestObject implements Serializable {

    /**
     * Gson's built-in UUID handling writes this as the usual hyphenated string form.
     */
    @SerializedName("AuthenticationId")
    private UUID authenticationId;

    @SerializedName("AuthenticationData")
    private AuthenticationData authenticationData;

    public RequestChallenge(List<ExtendedPropertie> extendedProperties, UUID authenticationId, AuthenticationData authenticationData) {
        super(extendedProperties);
        this.authenticationId = authenticationId;
        this.authenticationData = authenticationData;
    }

    public AuthenticationData getAuthenticationData() {
        return authenticationData;
    }

    public UUID getAuthenticationId() {
        return authenticationId;
    }

    public void setAuthenticationData(AuthenticationData authenticationData) {
        this.authenticationData = authenticationData;
    }

    public void setAuthenticationId(UUID authenticationId) {
        this.authenticationId = authenticationId;
    }

    /**
     * Includes authenticationData through its own toString, so whatever that class prints ends up
     * in any log that prints this request.
     */
    @Override
    public String toString() {
        return "RequestChallenge{" +
                "authenticationId=" + authenticationId +
                ", authenticationData=" + authenticationData +
                '}';
    }
}
