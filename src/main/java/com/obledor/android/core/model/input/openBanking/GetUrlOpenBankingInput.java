package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;

import java.io.Serializable;

public class GetUrlOpenBankingInput extends BaseInput implements Serializable {

    private String bankName;

    private Object bankId;

    private Integer contractId;

    private Object objectValue;

    private SourceBank selectedBank;

    public GetUrlOpenBankingInput() {
    }

    public GetUrlOpenBankingInput(Integer contractId, Object bankId, Object objectValue, SourceBank selectedBank) {
        this.contractId = contractId;
        this.bankId = bankId;
        this.objectValue = objectValue;
        this.selectedBank = selectedBank;
    }

    public String getBankName() {
        return bankName;
    }

    public Object getBankId() {
        return bankId;
    }

    @Override
    public String toString() {
        return "GetUrlOpenBankingInput{" +
                "bankName=" + bankName +
                ", bankId=" + bankId +
                ", contractId=" + contractId +
                ", objectValue=" + objectValue +
                ", selectedBank=" + selectedBank +
                '}';
    }

}
