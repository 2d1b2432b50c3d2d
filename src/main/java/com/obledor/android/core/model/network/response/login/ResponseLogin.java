/*
 * Gson target for the login answer: the envelope comes from ResponseObject and "Result" becomes a
 * ResponseLoginResult with the user's profiles, user type, menus, access code types, customer id,
 * token, name and pending tasks. The result has only getters, so its contents are fixed once
 * parsed.
 */
package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.login.UserType;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.PendingTasks;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLogin extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseLoginResult result;

    public ResponseLogin() {
    }

    /**
     * Null when the answer carries no "Result" object.
     */
    public ResponseLoginResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseLogin{" +
                "result=" + result +
                '}';
    }

    /**
     * Result block returned after login; every field is an object or list, so any key the answer
     * omits reads as null.
     */
    public static class ResponseLoginResult extends ResponseResultObject implements Serializable {

        @SerializedName("UserProfiles")
        private List<UserProfile> userProfiles;

        @SerializedName("UserType")
        private UserType userType;

        @SerializedName("Menus")
        private List<MobileMenu> menus;

        @SerializedName("AccessCodeTypes")
        private List<AccessCodeTypes> accessCodeTypes;

        /**
         * Customer id kept as a string, so leading zeros or letters in it survive parsing.
         */
        @SerializedName("CustomerId")
        private String customerId;

        /**
         * This token sits inside "Result" and is separate from the "Token" key at the envelope
         * level that ResponseObject.getToken returns; the two are parsed independently.
         */
        @SerializedName("Token")
        private String token;

        @SerializedName("Name")
        private String name;

        @SerializedName("PendingTasks")
        private PendingTasks pendingTasks;

        public ResponseLoginResult() {
        }

        public List<UserProfile> getUserProfiles() {
            return userProfiles;
        }

        public UserType getUserType() {
            return userType;
        }

        public List<MobileMenu> getMenus() {
            return menus;
        }

        public List<AccessCodeTypes> getAccessCodeTypes() {
            return accessCodeTypes;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public PendingTasks getPendingTasks() {
            return pendingTasks;
        }

        /**
         * Prints every field except token and name.
         */
        @Override
        public String toString() {
            return "ResponseLoginResult{" +
                    "userProfiles=" + userProfiles +
                    ", userType=" + userType +
                    ", menus=" + menus +
                    ", accessCodeTypes=" + accessCodeTypes +
                    ", customerId=" + customerId +
                    ", pendingTasks=" + pendingTasks +
                    '}';
        }

    }


}
