/*
 * Gson model of one transaction's configuration for a contact: whether it is enabled, which
 * credential it asks for, and whether it may go to the cart, be scheduled or be stored and
 * forwarded. Fields are filled by Gson or Java deserialization and exposed read-only through
 * getters. Any key absent from the JSON leaves its field null.
 */
package com.obledor.android.core.model.network.objects.transactionConfiguration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionConfigurationItem implements Serializable {

    @SerializedName("ContactTransactionID")
    private Integer contactTransactionID;

    @SerializedName("Enable")
    private Boolean enable;

    @SerializedName("Credential")
    private String credential;

    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives: a number such as 2 becomes a Double
     * 2.0, an object becomes a map and a string stays a String, and callers must check the runtime
     * type.
     */
    @SerializedName("CredentialType")
    private Object credentialType;

    @SerializedName("AllowToCart")
    private Boolean allowToCart;

    @SerializedName("AllowSchedule")
    private Boolean allowSchedule;

    @SerializedName("AllowToStoreAndForward")
    private Boolean allowToStoreAndForward;

    public TransactionConfigurationItem() {
    }

    public Integer getContactTransactionID() {
        return contactTransactionID;
    }

    public Boolean getEnable() {
        return enable;
    }

    public String getCredential() {
        return credential;
    }

    public Object getCredentialType() {
        return credentialType;
    }

    public Boolean getAllowToCart() {
        return allowToCart;
    }

    public Boolean getAllowSchedule() {
        return allowSchedule;
    }

    public Boolean getAllowToStoreAndForward() {
        return allowToStoreAndForward;
    }

    @Override
    public String toString() {
        return "TransactionConfigurationItem{" +
                "contactTransactionID=" + contactTransactionID +
                ", enable=" + enable +
                ", credential=" + credential +
                ", credentialType=" + credentialType +
                ", allowToCart=" + allowToCart +
                ", allowSchedule=" + allowSchedule +
                ", allowToStoreAndForward=" + allowToStoreAndForward +
                '}';
    }

}
