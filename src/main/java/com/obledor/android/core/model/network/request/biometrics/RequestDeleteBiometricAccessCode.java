/*
 * Request body removing the biometric access code registered for one device, with the credential
 * type as an Integer and the extended properties forwarded to RequestObject.
 */
package com.obledor.android.core.model.network.request.biometrics;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDeleteBiometricAccessCode extends RequestObject implements Serializable {

    @SerializedName("DeviceId")
    private String deviceId;

    /**
     * Boxed, so a caller can pass null, which toString then prints as credentialType=null.
     */
    @SerializedName("CredentialType")
    private Integer credentialType;

    public RequestDeleteBiometricAccessCode() {
    }

    public RequestDeleteBiometricAccessCode(List<ExtendedPropertie> extendedProperties, String deviceId, Integer credentialType) {
        super(extendedProperties);
        this.deviceId = deviceId;
        this.credentialType = credentialType;
    }

    @Override
    public String toString() {
        return "RequestDeleteBiometricAccessCode{" +
                "deviceId=" + deviceId +
                ", credentialType=" + credentialType +
                '}';
    }

}
