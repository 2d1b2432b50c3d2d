/*
 * Holds the alert subscriptions parsed by Gson: "Result" becomes a
 * ResponseAlertSubscriptionsResult whose "AlertSubscriptions" value is read as one
 * AlertAccountSubscription object, not a list. Gson sets the fields after the no-argument
 * constructor runs, so an absent key leaves null.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseAlertSubscriptions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAlertSubscriptionsResult result;

    public ResponseAlertSubscriptions() {
    }

    public ResponseAlertSubscriptionsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAlertSubscriptions{" +
                "result=" + result +
                '}';
    }

    /**
     * The alerts the customer is subscribed to.
     */
    public static class ResponseAlertSubscriptionsResult extends ResponseResultObject implements Serializable {

        /**
         * Mapped to a single object, so the JSON value under this key must be an object; Gson
         * fails the parse if it finds an array here.
         */
        @SerializedName("AlertSubscriptions")
        private AlertAccountSubscription alertSubscriptions;

        public ResponseAlertSubscriptionsResult() {
        }

        public AlertAccountSubscription getAlertSubscriptions() {
            return alertSubscriptions;
        }

        @Override
        public String toString() {
            return "ResponseAlertSubscriptionsResult{" +
                    "alertSubscriptions=" + alertSubscriptions +
                    '}';
        }
    }
}
