/*
 * Gson model holding a single access code type as a boxed Integer, which stays null when the JSON
 * has no AccessCodeType key; toString then shows it as, for example,
 * TransactionCredential{accessCodeType=3}.
 */
package com.obledor.android.core.model.network.objects.transactionConfiguration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionCredential implements Serializable {

    @SerializedName("AccessCodeType")
    private Integer accessCodeType;

    public TransactionCredential() {
    }

    public Integer getAccessCodeType() {
        return accessCodeType;
    }

    @Override
    public String toString() {
        return "TransactionCredential{" +
                "accessCodeType=" + accessCodeType +
                '}';
    }

}
