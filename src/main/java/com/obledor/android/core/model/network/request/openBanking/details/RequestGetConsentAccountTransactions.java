/*
 * Holds the parameters for listing a consent account's transactions, with the filter values in
 * AccountTransactionParameters. Every field is Object, so Gson writes each by the runtime type of
 * the value given.
 */
package com.obledor.android.core.model.network.request.openBanking.details;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetConsentAccountTransactions extends RequestObject implements Serializable {

    @SerializedName("Token")
    private Object token;

    @SerializedName("Account")
    private Object account;

    @SerializedName("ConsentId")
    private Object consentId;

    /**
     * Accepts any object; Gson writes a nested object given here as a JSON object built from its
     * fields. A null value is left out under Gson's default settings.
     */
    @SerializedName("AccountTransactionParameters")
    private Object accountTransactionParameters;

    @SerializedName("BankId")
    private Object bankId;

    @SerializedName("BankName")
    private Object bankName;

    public RequestGetConsentAccountTransactions() {
    }

    /**
     * Every parameter after the list is Object, so arguments passed in the wrong order still
     * compile. Each is stored exactly as given.
     */
    public RequestGetConsentAccountTransactions(List<ExtendedPropertie> extendedProperties, Object token, Object account, Object consentId, Object accountTransactionParameters, Object bankId, Object bankName) {
        super(extendedProperties);
        this.token = token;
        this.account = account;
        this.consentId = consentId;
        this.accountTransactionParameters = accountTransactionParameters;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "RequestGetConsentAccountTransactions{" +
                "token=" + token +
                ", account=" + account +
                ", consentId=" + consentId +
                ", accountTransactionParameters=" + accountTransactionParameters +
                ", bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }

}
