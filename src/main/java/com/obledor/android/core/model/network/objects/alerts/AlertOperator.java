/*
 * Read-only JSON model of an alert operator, an id and a display name, which Gson fills through
 * the no-argument constructor; with no setters, its values come only from deserialization.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertOperator implements Serializable {

    @SerializedName("AlertOperatorId")
    private Integer alertOperatorId;

    @SerializedName("Name")
    private String name;

    public AlertOperator() {
    }

    public Integer getAlertOperatorId() {
        return alertOperatorId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AlertOperator{" +
                "alertOperatorId=" + alertOperatorId +
                ", name=" + name +
                '}';
    }

}
