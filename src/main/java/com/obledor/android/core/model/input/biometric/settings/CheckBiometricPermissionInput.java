/*
 * Holds one credential type for a biometric permission check. The only constructor takes no
 * arguments and biometricType has no setter here, so getBiometricType returns null unless the
 * field is restored by deserialization.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class CheckBiometricPermissionInput extends BaseInput implements Serializable {

    private CredentialType biometricType;

    public CheckBiometricPermissionInput() {
    }

    public CredentialType getBiometricType() {
        return biometricType;
    }

    @Override
    public String toString() {
        return "CheckBiometricPermissionInput{" +
                "biometricType=" + biometricType +
                '}';
    }

}
