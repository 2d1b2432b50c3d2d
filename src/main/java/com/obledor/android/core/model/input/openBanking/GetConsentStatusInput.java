/*
 * Carries what a consent status request needs: the consent token and id, and the bank's id and
 * name, all as strings. The constructor hands the tag and extended properties to BaseInput's
 * two-argument constructor and stores the four strings without checks. Each getter returns its
 * string unchanged, and toString prints all four.
 */
package com.obledor.android.core.model.input.openBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class GetConsentStatusInput extends BaseInput implements Serializable {

    private String consentToken;

    private String consentId;

    private String bankId;

    private String bankName;

    public GetConsentStatusInput() {
    }

    /**
     * The consent the bank answered for (its id and the token given with the connection URL) and
     * the bank it belongs to.
     */
    public GetConsentStatusInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String consentToken, String consentId, String bankId, String bankName) {
        super(componentTag, extendedProperties);
        this.consentToken = consentToken;
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public String getConsentToken() {
        return consentToken;
    }

    public String getConsentId() {
        return consentId;
    }

    /**
     * The bank id is a String here, while DeleteConsentInput and InsertUserConsentInput hold it as
     * an Integer.
     */
    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String toString() {
        return "GetConsentStatusInput{" +
                "consentToken=" + consentToken +
                ", consentId=" + consentId +
                ", bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }

}
