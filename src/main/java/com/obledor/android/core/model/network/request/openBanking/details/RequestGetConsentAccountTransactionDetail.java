/*
 * Holds the parameters for fetching one consent-account transaction. Every field is Object, so
 * Gson writes each according to the runtime type of the value the all-arguments constructor
 * stored.
 */
package com.obledor.android.core.model.network.request.openBanking.details;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetConsentAccountTransactionDetail extends RequestObject implements Serializable {

    /**
     * Being Object, a number here is written as a JSON number and a String as a JSON string. When
     * Gson reads it back, a JSON number lands as a Double.
     */
    @SerializedName("Token")
    private Object token;

    @SerializedName("Account")
    private Object account;

    @SerializedName("TransactionId")
    private Object transactionId;

    @SerializedName("RequestId")
    private Object requestId;

    @SerializedName("ConsentId")
    private Object consentId;

    @SerializedName("BankId")
    private Object bankId;

    @SerializedName("BankName")
    private Object bankName;

    public RequestGetConsentAccountTransactionDetail() {
    }

    /**
     * Hands the extended properties to the base and stores each other argument by reference. Every
     * parameter after the list is Object, so two swapped arguments still compile.
     */
    public RequestGetConsentAccountTransactionDetail(List<ExtendedPropertie> extendedProperties, Object token, Object account, Object transactionId, Object requestId, Object consentId, Object bankId, Object bankName) {
        super(extendedProperties);
        this.token = token;
        this.account = account;
        this.transactionId = transactionId;
        this.requestId = requestId;
        this.consentId = consentId;
        this.bankId = bankId;
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "RequestGetConsentAccountTransactionDetail{" +
                "token=" + token +
                ", account=" + account +
                ", transactionId=" + transactionId +
                ", requestId=" + requestId +
                ", consentId=" + consentId +
                ", bankId=" + bankId +
                ", bankName=" + bankName +
                '}';
    }

}
