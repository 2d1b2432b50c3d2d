package com.obledor.android.core.model.input.changeAccessCode;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

public class ChangeAccessCodeInput extends BaseTransactionInput implements Serializable {

    private String oldAccessCode;

    private String newAccessCode;

    private Integer accessCodeId;

    private Object objectValue;

    private String text;

    private Integer authCredentialType;

    public ChangeAccessCodeInput() {
    }

    public ChangeAccessCodeInput(Object objectValue, String text, String oldAccessCode, Integer authCredentialType) {
        this.objectValue = objectValue;
        this.text = text;
        this.oldAccessCode = oldAccessCode;
        this.authCredentialType = authCredentialType;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public Integer getAccessCodeId() {
        return accessCodeId;
    }

    @Override
    public String toString() {
        return "ChangeAccessCodeInput{" +
                "oldAccessCode=" + oldAccessCode +
                ", newAccessCode=" + newAccessCode +
                ", accessCodeId=" + accessCodeId +
                ", objectValue=" + objectValue +
                ", text=" + text +
                ", authCredentialType=" + authCredentialType +
                '}';
    }

}
