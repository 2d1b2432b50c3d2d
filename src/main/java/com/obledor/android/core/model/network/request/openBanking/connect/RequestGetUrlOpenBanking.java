/*
 * Builds the consent-URL request from a GetUrlOpenBankingInput. The input's extended properties go
 * to the base, and its bank id and name go to fields that Gson writes as BankId and BankName.
 */
package com.obledor.android.core.model.network.request.openBanking.connect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * The bank whose consent URL (strong customer authentication) is asked for.
 */
public class RequestGetUrlOpenBanking extends RequestObject implements Serializable {

    @SerializedName("BankId")
    private String bankId;

    @SerializedName("BankName")
    private String bankName;

    public RequestGetUrlOpenBanking() {
    }

    /**
     * Copies the values once, at construction. A null input throws NullPointerException in the
     * super call.
     */
    public RequestGetUrlOpenBanking(GetUrlOpenBankingInput input) {
        super(input.getExtendedProperties());
        this.bankId = input.getBankId();
        this.bankName = input.getBankName();
    }

    @Override
    public String toString() {
        return "RequestGetUrlOpenBanking{" +
                "bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }
}
