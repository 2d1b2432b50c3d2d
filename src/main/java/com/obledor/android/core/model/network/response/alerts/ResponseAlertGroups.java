/*
 * Holds the alert groups parsed by Gson: "Result" becomes a ResponseAlertGroupsResult, whose
 * "AlertGroups" array fills a list of AlertNotificationGroup. Each object is built with its
 * no-argument constructor before its fields are set, so missing keys stay null.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAlertGroups extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAlertGroupsResult result;

    public ResponseAlertGroups() {
    }

    public ResponseAlertGroupsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAlertGroups{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAlertGroupsResult extends ResponseResultObject implements Serializable {

        @SerializedName("AlertGroups")
        private List<AlertNotificationGroup> alertGroups;

        public ResponseAlertGroupsResult() {
        }

        /**
         * Returns the stored list itself, not a copy, so a change a caller makes to it is seen by
         * every holder of this result; it is null when the JSON has no "AlertGroups" key.
         */
        public List<AlertNotificationGroup> getAlertGroups() {
            return alertGroups;
        }

        @Override
        public String toString() {
            return "ResponseAlertGroupsResult{" +
                    "alertGroups=" + alertGroups +
                    '}';
        }

    }

}
