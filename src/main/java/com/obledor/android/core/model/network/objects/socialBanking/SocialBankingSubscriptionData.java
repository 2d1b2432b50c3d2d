/*
 * Gson model of a social banking subscription answer: a flag saying whether subscribing is
 * possible, the reason when it is not, and the list of existing subscriptions. Gson fills the
 * private fields through the no-argument constructor using the annotated JSON keys, and callers
 * read them through the getters. Among the outer fields only the values list can be replaced
 * later. The outer class and the nested values class implement Serializable, so a whole answer can
 * be written to a Java serialization stream when its list implementation also allows it.
 */
package com.obledor.android.core.model.network.objects.socialBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SocialBankingSubscriptionData implements Serializable {

    @SerializedName("AvailableForSubscribe")
    private Boolean availableForSubscribe;

    @SerializedName("NoAvailableReason")
    private NoAvailableReason noAvailableReason;

    @SerializedName("Values")
    private List<SubscriptionValues> values;

    public SocialBankingSubscriptionData() {
    }

    /**
     * Boxed Boolean that is null when the JSON has no AvailableForSubscribe key, so unboxing it
     * straight into a boolean throws NullPointerException.
     */
    public Boolean getAvailableForSubscribe() {
        return availableForSubscribe;
    }

    public NoAvailableReason getNoAvailableReason() {
        return noAvailableReason;
    }

    public List<SubscriptionValues> getValues() {
        return values;
    }

    public void setValues(List<SubscriptionValues> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "SocialBankingSubscriptionData{" +
                "availableForSubscribe=" + availableForSubscribe +
                ", noAvailableReason=" + noAvailableReason +
                ", values=" + values +
                '}';
    }

    /**
     * Why the profile cannot subscribe when AvailableForSubscribe is false.
     */
    public enum NoAvailableReason {
        /**
         * Gson matches these by constant name, so the JSON must carry a text such as
         * "IS_CORPORATE"; a string that matches no constant deserializes to null.
         */
        NO_CONTACT,
        IS_CORPORATE,
        IS_ADHERENT,
        MODULE_DISABLED
    }

    /**
     * One subscription: the profile (customer data) it belongs to, the account that receives the
     * transfers and whether sensible data may be shown.
     */
    public static class SubscriptionValues implements Serializable {

        @SerializedName("CustomerDataId")
        private String customerDataId;

        @SerializedName("Account")
        private String account;

        @SerializedName("AuthorizeSensibleData")
        private Boolean authorizeSensibleData;

        public SubscriptionValues() {
        }

        public SubscriptionValues(String customerDataId, String account, Boolean authorizeSensibleData) {
            this.customerDataId = customerDataId;
            this.account = account;
            this.authorizeSensibleData = authorizeSensibleData;
        }

        public String getCustomerDataId() {
            return customerDataId;
        }

        public String getAccount() {
            return account;
        }

        public Boolean getAuthorizeSensibleData() {
            return authorizeSensibleData;
        }

        @Override
        public String toString() {
            // Null fields print as "null", so new SubscriptionValues("c1", null, true) prints
            // SubscriptionValues{customerDataId=c1, account=null, authorizeSensibleData=true}.
            return "SubscriptionValues{" +
                    "customerDataId=" + customerDataId +
                    ", account=" + account +
                    ", authorizeSensibleData=" + authorizeSensibleData +
                    '}';
        }
    }

}
