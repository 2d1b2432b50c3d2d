package com.obledor.android.core.model.input.biometric.settings;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ChangeBiometricStatusInput extends BaseInput implements Serializable {

    private CredentialType biometricType;

    private String base64Data;

    private BiometricStatusType biometricStatusType;

    private Integer integer;

    private Object objectValue;

    private String token;

    private BiometricStatusType status;

    public ChangeBiometricStatusInput() {
    }

    public ChangeBiometricStatusInput(Integer integer, Object objectValue, CredentialType biometricType, String token, BiometricStatusType status) {
        this.integer = integer;
        this.objectValue = objectValue;
        this.biometricType = biometricType;
        this.token = token;
        this.status = status;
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
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", token=" + token +
                ", status=" + status +
                '}';
    }

    public static class BiometricStatusType implements Serializable {

        public static final String ACTIVATE = "ACTIVATE";

        public static final String DEACTIVATE = "DEACTIVATE";

        public BiometricStatusType() {
        }

    }

}
