package com.obledor.android.core.model.input.changeOmnichannelCode;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

public class ChangeOmnichannelCodeInput extends BaseTransactionInput implements Serializable {

    private String newAliasValue;

    private Integer componentTag;

    private Object objectValue;

    private String text;

    public ChangeOmnichannelCodeInput() {
    }

    public ChangeOmnichannelCodeInput(Integer componentTag, Object objectValue, String text) {
        this.componentTag = componentTag;
        this.objectValue = objectValue;
        this.text = text;
    }

    public String getNewAliasValue() {
        return newAliasValue;
    }

    @Override
    public String toString() {
        return "ChangeOmnichannelCodeInput{" +
                "newAliasValue=" + newAliasValue +
                ", componentTag=" + componentTag +
                ", objectValue=" + objectValue +
                ", text=" + text +
                '}';
    }

}
