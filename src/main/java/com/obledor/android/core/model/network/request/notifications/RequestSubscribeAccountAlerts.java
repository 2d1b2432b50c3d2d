/*
 * Sends a set of alert subscriptions for one account and client. The request holds the two ids
 * plus a list of Subscriptions objects, and Gson writes each element as a nested JSON object
 * inside the Subscriptions array.
 */
package com.obledor.android.core.model.network.request.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.notifications.Subscriptions;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.ArrayList;
import java.util.List;

public class RequestSubscribeAccountAlerts extends RequestObject {

    @SerializedName("AccountID")
    private String accountID;
    @SerializedName("ClientID")
    private String clientID;
    /**
     * Typed as ArrayList rather than List, so callers must pass that concrete class. An empty list
     * is sent as [], and a null one is dropped under Gson defaults.
     */
    @SerializedName("Subscriptions")
    private ArrayList<Subscriptions> subscriptions;

    /**
     * Stores the caller's list itself, not a copy, so changes the caller makes to it afterwards
     * appear in the request.
     */
    public RequestSubscribeAccountAlerts(List<ExtendedPropertie> extendedProperties, String accountID, String clientID, ArrayList<Subscriptions> subscriptions) {
        super(extendedProperties);
        this.accountID = accountID;
        this.clientID = clientID;
        this.subscriptions = subscriptions;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getClientID() {
        return clientID;
    }

    /**
     * Returns the stored list, so edits made through it change the request as well.
     */
    public ArrayList<Subscriptions> getSubscriptions() {
        return subscriptions;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setSubscriptions(ArrayList<Subscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        // Appends the list through its own toString, which in turn calls each Subscriptions
        // element's toString.
        return "RequestSubscribeAccountAlerts{" +
                "accountID='" + accountID + '\'' +
                ", clientID='" + clientID + '\'' +
                ", subscriptions=" + subscriptions +
                '}';
    }
}
