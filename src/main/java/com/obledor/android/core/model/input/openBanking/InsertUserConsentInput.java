package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class InsertUserConsentInput extends BaseInput implements Serializable {

    private Integer classHashCode;

    private Object objectValue;

    private String consentId;

    private Integer integer;

    private String bankName;

    public InsertUserConsentInput() {
    }

    public InsertUserConsentInput(Integer classHashCode, Object objectValue, String consentId, Integer integer, String bankName) {
        this.classHashCode = classHashCode;
        this.objectValue = objectValue;
        this.consentId = consentId;
        this.integer = integer;
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "InsertUserConsentInput{" +
                "classHashCode=" + classHashCode +
                ", objectValue=" + objectValue +
                ", consentId=" + consentId +
                ", integer=" + integer +
                ", bankName=" + bankName +
                '}';
    }

}
