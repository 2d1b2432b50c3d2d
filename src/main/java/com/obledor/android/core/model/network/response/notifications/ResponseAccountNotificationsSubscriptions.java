/*
 * Models a reply that lists notification subscriptions. Gson fills the outer envelope, and its
 * "Result" key fills a nested object holding a total count and the list of Subscriptions. The
 * outer class hands error, messages, success flag, meta info and id to the five-argument
 * ResponseObject constructor. Both classes are plain holders whose setters replace values without
 * checks.
 */
package com.obledor.android.core.model.network.response.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.notifications.Subscriptions;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAccountNotificationsSubscriptions extends ResponseObject implements Serializable {
    /**
     * Java serialization compares this value on read, and a stream written with a different value
     * fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2781259414627051038L;

    @SerializedName("Result")
    private ResponseAccountNotificationsSubscriptionsResult result;

    /**
     * Here successful comes third, matching the five-argument ResponseObject constructor rather
     * than the eight-argument form.
     */
    public ResponseAccountNotificationsSubscriptions(ErrorObj errorObj, List<ApiMessages> messages, Boolean successful, MetaInfoObj metaInfoObj, String id, ResponseAccountNotificationsSubscriptionsResult result) {
        super(errorObj, messages, successful, metaInfoObj, id);
        this.result = result;
    }

    public ResponseAccountNotificationsSubscriptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseAccountNotificationsSubscriptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The label here is "Result" with a capital R, so anything parsing log output sees it
        // spelled this way.
        return "ResponseAccountNotificationsSubscriptions{" +
                "Result=" + result +
                '}';
    }

    public class ResponseAccountNotificationsSubscriptionsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 4271359872667353829L;

        @SerializedName("TotalElements")
        private Integer totalElements;
        @SerializedName("Subscriptions")
        private List<Subscriptions> subscriptionsList = new ArrayList<>();

        public ResponseAccountNotificationsSubscriptionsResult(List<ExtendedPropertie> extendedProperties, Integer totalElements, List<Subscriptions> subscriptionsList) {
            super(extendedProperties);
            this.totalElements = totalElements;
            this.subscriptionsList = subscriptionsList;
        }

        /**
         * Returns the stored list itself, so callers that modify it change this object.
         */
        public List<Subscriptions> getSubscriptionsList() {
            return subscriptionsList;
        }

        /**
         * totalElements is kept separately from the list size, and nothing checks that they agree.
         * For example, a count of 10 alongside three subscriptions is stored as given.
         */
        public Integer getTotalElements() {
            return totalElements;
        }

        /**
         * Swaps only the list reference and does not touch totalElements, so the two can drift
         * apart after this call.
         */
        public void setSsubscriptionsList(List<Subscriptions> subscriptionsList) {
            this.subscriptionsList = subscriptionsList;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        @Override
        public String toString() {
            return "ResponseAccountNotificationsSubscriptionsResult{" +
                    "totalElements=" + totalElements +
                    ", subscriptionsList=" + subscriptionsList +
                    '}';
        }
    }
}
