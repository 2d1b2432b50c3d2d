/*
 * Carries the credential type chosen as the new default biometric, plus an Integer tag and an
 * untyped extra value. Values are set only through the three-argument constructor.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class NewDefaultBiometricInput extends BaseInput implements Serializable {

    private CredentialType biometricType;

    private Integer integer;

    private Object objectValue;

    private CredentialType selectedPicker;

    public NewDefaultBiometricInput() {
    }

    public NewDefaultBiometricInput(Integer integer, Object objectValue, CredentialType selectedPicker) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        // The chosen type is kept both as selectedPicker and as biometricType. getBiometricType
        // returns this shared reference, or null if null was passed.
        this.selectedPicker = selectedPicker;
        this.biometricType = selectedPicker;
    }

    public CredentialType getBiometricType() {
        return biometricType;
    }

    @Override
    public String toString() {
        return "NewDefaultBiometricInput{" +
                "biometricType=" + biometricType +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", selectedPicker=" + selectedPicker +
                '}';
    }

}
