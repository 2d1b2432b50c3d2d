/*
 * Builds the request that removes consents of one source bank from a DeleteConsentInput. The base
 * gets the input's extended properties; the request takes the consent id list, the bank id and the
 * bank name.
 */
package com.obledor.android.core.model.network.request.openBankingConnect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.openBanking.DeleteConsentInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * The consents of one associated bank to delete.
 */
public class RequestDeleteConsent extends RequestObject implements Serializable {

    /**
     * Gson writes this as a JSON array of strings. The list is kept by reference from the input,
     * so changing it before sending changes the body.
     */
    @SerializedName("ConsentsId")
    private List<String> consentsId;

    @SerializedName("SourceBankId")
    private Integer sourceBankId;

    @SerializedName("SourceBankName")
    private String sourceBankName;

    public RequestDeleteConsent() {
    }

    public RequestDeleteConsent(DeleteConsentInput input) {
        super(input.getExtendedProperties());
        this.consentsId = input.getConsentsId();
        this.sourceBankId = input.getSourceBankId();
        this.sourceBankName = input.getSourceBankName();
    }

    @Override
    public String toString() {
        return "RequestDeleteConsent{" +
                "consentsId=" + consentsId +
                ", sourceBankId=" + sourceBankId +
                ", sourceBankName=" + sourceBankName +
                '}';
    }
}
