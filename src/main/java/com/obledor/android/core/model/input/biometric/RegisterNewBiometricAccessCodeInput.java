/*
 * Carries a credential type, a device id and new access code information, with the tag and
 * extended properties passed up to BaseInput. The constructor also stores the access code
 * information as securityKey, which is what getSecurityKey exposes; there are no setters.
 */
package com.obledor.android.core.model.input.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RegisterNewBiometricAccessCodeInput extends BaseInput implements Serializable {

    private CredentialType credentialType;

    private Object securityKey;

    private String deviceId;

    private String newAccessCodeInformation;

    public RegisterNewBiometricAccessCodeInput() {
    }

    public RegisterNewBiometricAccessCodeInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String newAccessCodeInformation, String deviceId, CredentialType credentialType) {
        super(componentTag, extendedProperties);
        this.newAccessCodeInformation = newAccessCodeInformation;
        // securityKey holds the same String as newAccessCodeInformation. Because the field is
        // typed Object, callers of getSecurityKey receive an Object and must cast it to use it as
        // text.
        this.securityKey = newAccessCodeInformation;
        this.deviceId = deviceId;
        this.credentialType = credentialType;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public Object getSecurityKey() {
        return securityKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "RegisterNewBiometricAccessCodeInput{" +
                "credentialType=" + credentialType +
                ", securityKey=" + securityKey +
                ", deviceId=" + deviceId +
                ", newAccessCodeInformation=" + newAccessCodeInformation +
                '}';
    }

}
