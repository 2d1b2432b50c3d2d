/*
 * Builds the consent-insert request from an InsertUserConsentInput. It passes the input's extended
 * properties to the base and copies the consent id, bank id and bank name into the fields that
 * Gson serializes.
 */
package com.obledor.android.core.model.network.request.openBanking.connect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * A granted consent to store for the customer, with its bank.
 */
public class RequestInsertUserConsent extends RequestObject implements Serializable {

    @SerializedName("ConsentId")
    private String consentId;

    /**
     * Typed Integer here, unlike the String bank id of the status and URL requests, so Gson writes
     * it as a JSON number. A null value is left out under Gson's default settings.
     */
    @SerializedName("BankId")
    private Integer bankId;

    @SerializedName("BankName")
    private String bankName;

    public RequestInsertUserConsent() {
    }

    public RequestInsertUserConsent(InsertUserConsentInput input) {
        super(input.getExtendedProperties());
        this.consentId = input.getConsentId();
        this.bankId = input.getBankId();
        this.bankName = input.getBankName();
    }

    @Override
    public String toString() {
        return "RequestInsertUserConsent{" +
                "consentId=" + consentId +
                ", bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }
}
