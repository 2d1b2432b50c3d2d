/*
 * Holds an active-notifications answer parsed by Gson: the "Result" object becomes a
 * ResponseActiveNotificationsResult whose "AlertNotifications" array fills a list of
 * AlertNotification. Gson builds each object with the no-argument constructor and sets the
 * annotated fields, so an absent key leaves its field null.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseActiveNotifications extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseActiveNotificationsResult result;

    public ResponseActiveNotifications() {
    }

    public ResponseActiveNotificationsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Only result is printed, so the fields inherited from ResponseObject do not appear in
        // this string; a null result prints as "null".
        return "ResponseActiveNotifications{" +
                "result=" + result +
                '}';
    }

    public static class ResponseActiveNotificationsResult extends ResponseResultObject implements Serializable {

        @SerializedName("AlertNotifications")
        private List<AlertNotification> alertNotifications;

        public ResponseActiveNotificationsResult() {
        }

        public List<AlertNotification> getAlertNotifications() {
            return alertNotifications;
        }

        @Override
        public String toString() {
            return "ResponseActiveNotificationsResult{" +
                    "alertNotifications=" + alertNotifications +
                    '}';
        }

    }

}
