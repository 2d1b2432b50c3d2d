/*
 * Carries the outcome of changing a biometric setting: whether it is now active, a string value
 * and the CredentialType it applies to, all stored as passed.
 */
package com.obledor.android.core.model.output.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ChangeBiometricStatusOutput extends BaseOutput implements Serializable {

    private Boolean active;

    private String stringValue;

    private CredentialType credentialType;

    public ChangeBiometricStatusOutput() {
    }

    /**
     * Sets only these three fields; the BaseOutput parts stay null.
     */
    public ChangeBiometricStatusOutput(Boolean active, String stringValue, CredentialType credentialType) {
        this.active = active;
        this.stringValue = stringValue;
        this.credentialType = credentialType;
    }

    /**
     * Returns a Boolean that can be null, and in that case if (output.isActive()) throws
     * NullPointerException.
     */
    public Boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "ChangeBiometricStatusOutput{" +
                "active=" + active +
                ", stringValue=" + stringValue +
                ", credentialType=" + credentialType +
                '}';
    }

}
