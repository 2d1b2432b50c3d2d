/*
 * Gson model of the group an alert notification belongs to, with an id and a name. Both are
 * read-only after parsing and null when the JSON omits them.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertNotificationGroup implements Serializable {

    /**
     * Boxed Integer, so compare two ids with equals; == on Integer matches only the cached small
     * values.
     */
    @SerializedName("AlertNotificationGroupId")
    private Integer alertNotificationGroupId;

    @SerializedName("Name")
    private String name;

    public AlertNotificationGroup() {
    }

    public Integer getAlertNotificationGroupId() {
        return alertNotificationGroupId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AlertNotificationGroup{" +
                "alertNotificationGroupId=" + alertNotificationGroupId +
                ", name=" + name +
                '}';
    }

}
