/*
 * Describes one change to a biometric credential: the credential type, an optional Base64 payload,
 * and the kind of change from BiometricStatusType. Every value is set by the five-argument
 * constructor, which passes the tag and extended properties to BaseInput. The fields of this class
 * have no setters, so they stay as constructed.
 */
package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class ChangeBiometricStatusInput extends BaseInput implements Serializable {

    private CredentialType biometricType;

    /**
     * The biometric data (Base64) registered when the credential is enrolled; null otherwise.
     */
    private String base64Data;

    private BiometricStatusType biometricStatusType;

    public ChangeBiometricStatusInput() {
    }

    /**
     * The arguments are stored as given, so a null type, payload or status passes straight through
     * to the getters.
     */
    public ChangeBiometricStatusInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, CredentialType biometricType, String base64Data, BiometricStatusType biometricStatusType) {
        super(componentTag, extendedProperties);
        this.biometricType = biometricType;
        this.base64Data = base64Data;
        this.biometricStatusType = biometricStatusType;
    }

    public CredentialType getBiometricType() {
        return biometricType;
    }

    public String getBase64Data() {
        return base64Data;
    }

    public BiometricStatusType getBiometricStatusType() {
        return biometricStatusType;
    }

    @Override
    public String toString() {
        return "ChangeBiometricStatusInput{" +
                "biometricType=" + biometricType +
                ", base64Data=" + base64Data +
                ", biometricStatusType=" + biometricStatusType +
                '}';
    }

    /**
     * What the change does to the biometric credential: register it, turn it on or turn it off.
     */
    public enum BiometricStatusType {
        /**
         * The declaration order fixes each constant's ordinal(): ENROLL is 0, ACTIVATE 1 and
         * DEACTIVATE 2. Inserting a constant shifts the ordinals of every constant after it.
         */
        ENROLL,
        ACTIVATE,
        DEACTIVATE
    }

}
