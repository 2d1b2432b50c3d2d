/*
 * Carries a consent a bank granted, with the bank's numeric id and name, for an insert request.
 * The tag and extended properties go to BaseInput's two-argument constructor. The three values are
 * stored without checks and returned unchanged by their getters.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class InsertUserConsentInput extends BaseInput implements Serializable {

    private String consentId;

    private Integer bankId;

    private String bankName;

    public InsertUserConsentInput() {
    }

    /**
     * The consent the bank granted, stored for the customer with the bank it belongs to.
     */
    public InsertUserConsentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String consentId, Integer bankId, String bankName) {
        super(componentTag, extendedProperties);
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getConsentId() {
        return consentId;
    }

    /**
     * The bank id is an Integer here, while GetConsentStatusInput holds it as a String.
     */
    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String toString() {
        return "InsertUserConsentInput{" +
                "consentId=" + consentId +
                ", bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }

}
