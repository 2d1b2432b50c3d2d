package com.obledor.android.core.features.constants;

/**
 * The kinds of credential ("access code type") a login or a transaction may ask for, with the
 * ids the services use for them.
 */
public enum CredentialType {
    NOT_REQUIRED_AUTHENTICATION(0),
    PASSWORD(1),
    SMS_TOKEN_AND_MATRIX_CARD(6),
    UNKNOWN_AUTHENTICATION_TYPE(8),
    HARD_TOKEN(20),
    OTP(21),
    MATRIX_CARD(29),
    FINGERPRINT(30),
    DEVICE_AUTHENTICATION(34),
    PIN(35),
    CUSTOM_TOKEN(37),
    TIME_BASED_OTP(38);

    private final int typeId;

    CredentialType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * The type with the given id; a null or unknown id gives UNKNOWN_AUTHENTICATION_TYPE.
     */
    public static CredentialType getCredentialType(Integer typeId) {
        if (typeId != null) {
            for (CredentialType type : values()) {
                if (type.typeId == typeId) {
                    return type;
                }
            }
        }
        return UNKNOWN_AUTHENTICATION_TYPE;
    }
}
