/*
 * Pairs a subscription identifier with its data; only Gson fills them.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionObject implements Serializable {

    @SerializedName("SubscriptionIdentifier")
    private String subscriptionIdentifier;

    /**
     * Typed Object, so the data keeps whatever JSON shape arrived; with Gson's defaults an object
     * becomes a map and a number a Double, so callers must check the type before casting.
     */
    @SerializedName("SubscriptionData")
    private Object subscriptionData;

    public SubscriptionObject() {
    }

    public String getSubscriptionIdentifier() {
        return subscriptionIdentifier;
    }

    public Object getSubscriptionData() {
        return subscriptionData;
    }

    @Override
    public String toString() {
        return "SubscriptionObject{" +
                "subscriptionIdentifier=" + subscriptionIdentifier +
                ", subscriptionData=" + subscriptionData +
                '}';
    }

}
