/*
 * Builds the consent-status request body from a GetConsentStatusInput. The input's extended
 * properties go to the base, and its four values go into fields that Gson writes under the keys
 * named in the annotations.
 */
package com.obledor.android.core.model.network.request.openBanking.connect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.openBanking.GetConsentStatusInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * The consent whose status is asked for, with the token of its connection and its bank.
 */
public class RequestGetConsentStatus extends RequestObject implements Serializable {

    @SerializedName("ConsentToken")
    private String consentToken;

    @SerializedName("ConsentId")
    private String consentId;

    @SerializedName("BankId")
    private String bankId;

    @SerializedName("BankName")
    private String bankName;

    /**
     * Used by Gson and for an empty body; every field stays null.
     */
    public RequestGetConsentStatus() {
    }

    /**
     * Reads the input's getters once, at construction, so later changes to the input are not seen.
     * A null input throws NullPointerException at the super call, before any field is set.
     */
    public RequestGetConsentStatus(GetConsentStatusInput input) {
        super(input.getExtendedProperties());
        this.consentToken = input.getConsentToken();
        this.consentId = input.getConsentId();
        this.bankId = input.getBankId();
        this.bankName = input.getBankName();
    }

    @Override
    public String toString() {
        return "RequestGetConsentStatus{" +
                "consentToken=" + consentToken +
                ", consentId=" + consentId +
                ", bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }
}
