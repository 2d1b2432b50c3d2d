/*
 * Carries the ids of the consents to delete and the source bank's id and name. The constructor
 * passes the tag and a null second argument to BaseInput's two-argument constructor. It then
 * stores the list as the same instance it was given, so later changes to that list show through
 * getConsentsId.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class DeleteConsentInput extends BaseInput implements Serializable {

    private List<String> consentsId;

    private Integer sourceBankId;

    private String sourceBankName;

    public DeleteConsentInput() {
    }

    /** The consents to delete (those of one associated bank), with the bank they belong to. */
    public DeleteConsentInput(Integer componentTag, List<String> consentsId, Integer sourceBankId, String sourceBankName) {
        super(componentTag, null);
        this.consentsId = consentsId;
        this.sourceBankId = sourceBankId;
        this.sourceBankName = sourceBankName;
    }

    public List<String> getConsentsId() {
        return consentsId;
    }

    public Integer getSourceBankId() {
        return sourceBankId;
    }

    public String getSourceBankName() {
        return sourceBankName;
    }

    @Override
    public String toString() {
        return "DeleteConsentInput{" +
                "consentsId=" + consentsId +
                ", sourceBankId=" + sourceBankId +
                ", sourceBankName=" + sourceBankName +
                '}';
    }

}
