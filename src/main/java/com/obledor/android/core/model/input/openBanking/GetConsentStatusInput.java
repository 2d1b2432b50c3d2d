package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class GetConsentStatusInput extends BaseInput implements Serializable {

    private Integer classHashCode;

    private Object objectValue;

    private String consentToken;

    private String consentId;

    private String bankId;

    private String bankName;

    public GetConsentStatusInput() {
    }

    public GetConsentStatusInput(Integer classHashCode, Object objectValue, String consentToken, String consentId, String bankId, String bankName) {
        this.classHashCode = classHashCode;
        this.objectValue = objectValue;
        this.consentToken = consentToken;
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "GetConsentStatusInput{" +
                "classHashCode=" + classHashCode +
                ", objectValue=" + objectValue +
                ", consentToken=" + consentToken +
                ", consentId=" + consentId +
                ", bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }

}
