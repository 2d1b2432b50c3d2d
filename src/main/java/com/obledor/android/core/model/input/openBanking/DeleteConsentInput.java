package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class DeleteConsentInput extends BaseInput implements Serializable {

    private Integer sourceBankId;

    private String sourceBankName;

    public DeleteConsentInput() {
    }

    public DeleteConsentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Integer sourceBankId, String sourceBankName) {
        super(componentTag, extendedProperties);
        this.sourceBankId = sourceBankId;
        this.sourceBankName = sourceBankName;
    }

    @Override
    public String toString() {
        return "DeleteConsentInput{" +
                "sourceBankId=" + sourceBankId +
                ", sourceBankName=" + sourceBankName +
                '}';
    }

}
