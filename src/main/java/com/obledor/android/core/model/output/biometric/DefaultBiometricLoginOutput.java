/*
 * Carries which CredentialType is the default for biometric login, stored as given. The BaseOutput
 * parts stay null because the constructor sets only this field.
 */
package com.obledor.android.core.model.output.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class DefaultBiometricLoginOutput extends BaseOutput implements Serializable {

    private CredentialType defaultBiometricType;

    public DefaultBiometricLoginOutput() {
    }

    public DefaultBiometricLoginOutput(CredentialType defaultBiometricType) {
        this.defaultBiometricType = defaultBiometricType;
    }

    @Override
    public String toString() {
        return "DefaultBiometricLoginOutput{" +
                "defaultBiometricType=" + defaultBiometricType +
                '}';
    }

}
