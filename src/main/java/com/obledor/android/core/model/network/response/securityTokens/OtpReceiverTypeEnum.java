package com.obledor.android.core.model.network.response.securityTokens;

/**
 * Where a one-time password was sent, by the delivery type id of the send-token answer.
 */
public enum OtpReceiverTypeEnum {

    PHONE(1),
    EMAIL(2),
    UNKNOWN(-1);

    private final int typeId;

    OtpReceiverTypeEnum(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * The receiver type with the given delivery type id; a null or unknown id gives UNKNOWN.
     */
    public static OtpReceiverTypeEnum getReceiverTypeById(Integer typeId) {
        if (typeId != null) {
            for (OtpReceiverTypeEnum type : values()) {
                if (type.typeId == typeId) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
