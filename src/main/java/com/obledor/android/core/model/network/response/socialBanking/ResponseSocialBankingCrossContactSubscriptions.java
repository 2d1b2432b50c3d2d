/*
 * Models a reply listing cross-contact entries. The outer object holds the common response fields
 * through ResponseObject plus a "Result" member. The nested result type wraps the "Items" array as
 * a list of SocialBankingCrossContacts. Gson fills both levels through the SerializedName keys,
 * and callers reach the entries with getResult() followed by getSocialBankingCrossContactsList().
 * Either step can yield null when the matching key is absent from the JSON.
 */
package com.obledor.android.core.model.network.response.socialBanking;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSocialBankingCrossContactSubscriptions extends ResponseObject {

    /**
     * Binds the JSON key "Result" to this field, and the field stays null when the payload omits
     * that key.
     */
    @SerializedName("Result")
    private ResponseSocialBankingCrossContactSubscriptionsResult result;

    /**
     * Passes the five common fields to the superclass overload in its order (error, messages,
     * success, meta, transactionId), then stores the result.
     */
    public ResponseSocialBankingCrossContactSubscriptions(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj meta, String transactionId, ResponseSocialBankingCrossContactSubscriptionsResult result) {
        super(error, messages, success, meta, transactionId);
        this.result = result;
    }

    public ResponseSocialBankingCrossContactSubscriptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseSocialBankingCrossContactSubscriptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result, so the inherited status fields do not appear in this text.
        return "ResponseSocialBankingCrossContactSubscriptions{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so building it with new needs an enclosing response instance;
     * extendedProperties go to ResponseResultObject and the list maps the "Items" key.
     */
    public class ResponseSocialBankingCrossContactSubscriptionsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Items")
        private List<SocialBankingCrossContacts> socialBankingCrossContactsList;

        public ResponseSocialBankingCrossContactSubscriptionsResult(List<ExtendedPropertie> extendedProperties,
                                                                    List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
            super(extendedProperties);
            this.socialBankingCrossContactsList = socialBankingCrossContactsList;
        }

        public List<SocialBankingCrossContacts> getSocialBankingCrossContactsList() {
            return socialBankingCrossContactsList;
        }

        public void setSocialBankingCrossContactsList(List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
            this.socialBankingCrossContactsList = socialBankingCrossContactsList;
        }

        @Override
        public String toString() {
            // Builds the text in one StringBuilder chain; the list renders through its own
            // toString, so a null list shows as "null".
            return new StringBuilder("ResponseSocialBankingCrossContactSubscriptionsResult{socialBankingCrossContactsList=").append(socialBankingCrossContactsList).append('}').toString();
        }
    }
}
