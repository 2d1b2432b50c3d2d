/*
 * Gson target for the answer to selecting a profile: the envelope comes from ResponseObject and
 * "Result" becomes a ResponseSelectProfileResult with the profile's accounts, user type,
 * permissions, subscriptions, Kyc data, message counts, token, names, default account and id
 * lists. All fields are objects, lists or boxed numbers, so a key the answer omits always reads as
 * null, and with no setters the values stay as parsed.
 */
package com.obledor.android.core.model.network.response.login;

import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.kyc.Kyc;
import com.obledor.android.core.model.network.objects.login.UserType;
import com.obledor.android.core.model.network.objects.generic.TransactionPermissions;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSelectProfile extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSelectProfileResult result;

    public ResponseSelectProfile() {
    }

    /**
     * Null when the answer has no "Result" object.
     */
    public ResponseSelectProfileResult getResult() {
        return result;
    }

    /**
     * Prints only the result block, leaving out the envelope.
     */
    @Override
    public String toString() {
        return "ResponseSelectProfile{" +
                "result=" + result +
                '}';
    }

    /**
     * Result block for the selected profile; it overlaps ResponseLoginResult in user type, access
     * code types, customer id, name and token, but each class reads its own copy from its own
     * answer.
     */
    public static class ResponseSelectProfileResult extends ResponseResultObject implements Serializable {

        @SerializedName("Accounts")
        private LoginAccounts accounts;

        @SerializedName("UserType")
        private UserType userType;

        /**
         * Integer ids kept as received, duplicates and order included, since Gson copies the JSON
         * array into the list without filtering.
         */
        @SerializedName("ConfigIds")
        private List<Integer> configIds;

        @SerializedName("TransactionsPermissions")
        private List<TransactionPermissions> transactionsPermissions;

        @SerializedName("SubscriptionObjects")
        private List<SubscriptionObject> subscriptionObjects;

        /**
         * Nested object read as a whole; null when "Kyc" is absent.
         */
        @SerializedName("Kyc")
        private Kyc kyc;

        @SerializedName("ProfileType")
        private String profileType;

        /**
         * Boxed Boolean, so three states: true, false, or null when the key is missing; unboxing
         * null into a boolean throws NullPointerException.
         */
        @SerializedName("WasMigrated")
        private Boolean wasMigrated;

        /**
         * Boxed counts; for example an answer with "UnreadMessages": 3 and no "TotalMessages"
         * gives 3 and null, so a ratio or sum needs a null check first.
         */
        @SerializedName("UnreadMessages")
        private Integer unreadMessages;

        @SerializedName("TotalMessages")
        private Integer totalMessages;

        /**
         * Token carried inside "Result", distinct from the envelope "Token" returned by
         * ResponseObject.getToken.
         */
        @SerializedName("Token")
        private String token;

        @SerializedName("ShortName")
        private String shortName;

        @SerializedName("Name")
        private String name;

        /**
         * Kept as the raw string from the answer; its contents are not parsed here.
         */
        @SerializedName("LastSignonData")
        private String lastSignonData;

        @SerializedName("InteractionId")
        private String interactionId;

        /**
         * Both default-account values are plain strings, not checked against the accounts object.
         */
        @SerializedName("DefaultAccountCurrency")
        private String defaultAccountCurrency;

        @SerializedName("DefaultAccount")
        private String defaultAccount;

        @SerializedName("CustomerId")
        private String customerId;

        @SerializedName("CorporateName")
        private String corporateName;

        /**
         * Same handling as the config ids: a list of Integer kept in JSON order, null when absent.
         */
        @SerializedName("OperationsIds")
        private List<Integer> operationsIds;

        @SerializedName("AccessCodeTypes")
        private List<AccessCodeTypes> accessCodeTypes;

        public ResponseSelectProfileResult() {
        }

        public LoginAccounts getAccounts() {
            return accounts;
        }

        public UserType getUserType() {
            return userType;
        }

        public List<Integer> getConfigIds() {
            return configIds;
        }

        public List<TransactionPermissions> getTransactionsPermissions() {
            return transactionsPermissions;
        }

        public List<SubscriptionObject> getSubscriptionObjects() {
            return subscriptionObjects;
        }

        public Kyc getKyc() {
            return kyc;
        }

        public String getProfileType() {
            return profileType;
        }

        /**
         * Returns the Boolean as held, so it can be null.
         */
        public Boolean getWasMigrated() {
            return wasMigrated;
        }

        public Integer getUnreadMessages() {
            return unreadMessages;
        }

        public Integer getTotalMessages() {
            return totalMessages;
        }

        public String getToken() {
            return token;
        }

        public String getShortName() {
            return shortName;
        }

        public String getName() {
            return name;
        }

        public String getLastSignonData() {
            return lastSignonData;
        }

        public String getInteractionId() {
            return interactionId;
        }

        public String getDefaultAccountCurrency() {
            return defaultAccountCurrency;
        }

        public String getDefaultAccount() {
            return defaultAccount;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCorporateName() {
            return corporateName;
        }

        public List<Integer> getOperationsIds() {
            return operationsIds;
        }

        public List<AccessCodeTypes> getAccessCodeTypes() {
            return accessCodeTypes;
        }

        /**
         * Prints all twenty-one result fields in declaration order, the token included, but not
         * the inherited extended properties.
         */
        @Override
        public String toString() {
            return "ResponseSelectProfileResult{" +
                    "accounts=" + accounts +
                    ", userType=" + userType +
                    ", configIds=" + configIds +
                    ", transactionsPermissions=" + transactionsPermissions +
                    ", subscriptionObjects=" + subscriptionObjects +
                    ", kyc=" + kyc +
                    ", profileType=" + profileType +
                    ", wasMigrated=" + wasMigrated +
                    ", unreadMessages=" + unreadMessages +
                    ", totalMessages=" + totalMessages +
                    ", token=" + token +
                    ", shortName=" + shortName +
                    ", name=" + name +
                    ", lastSignonData=" + lastSignonData +
                    ", interactionId=" + interactionId +
                    ", defaultAccountCurrency=" + defaultAccountCurrency +
                    ", defaultAccount=" + defaultAccount +
                    ", customerId=" + customerId +
                    ", corporateName=" + corporateName +
                    ", operationsIds=" + operationsIds +
                    ", accessCodeTypes=" + accessCodeTypes +
                    '}';
        }

    }



}
