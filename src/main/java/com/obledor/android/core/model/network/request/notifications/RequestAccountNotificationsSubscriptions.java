/*
 * Identifies an account and a client for a notification-subscriptions request. Gson writes the two
 * ids under the keys AccountID and ClientID, and extended properties go through RequestObject.
 */
package com.obledor.android.core.model.network.request.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestAccountNotificationsSubscriptions extends RequestObject {

    /**
     * Both ids are Strings passed through unchanged. The keys are capitalized and Gson matches
     * them exactly, so the annotation, not the field name, fixes the JSON.
     */
    @SerializedName("AccountID")
    private String accountID;
    @SerializedName("ClientID")
    private String clientID;

    public RequestAccountNotificationsSubscriptions(List<ExtendedPropertie> extendedProperties, String accountID, String clientID) {
        super(extendedProperties);
        this.accountID = accountID;
        this.clientID = clientID;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Readable summary only; the request body is built by Gson from the annotated fields.
     */
    @Override
    public String toString() {
        return "RequestAccountNotificationsSubscriptions{" +
                "accountID='" + accountID + '\'' +
                ", clientID='" + clientID + '\'' +
                '}';
    }
}
