/*
 * Gson model of an alert delivery channel with its id, name and active flag; only the name can be
 * changed after parsing.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertChannel implements Serializable {

    @SerializedName("AlertChannelId")
    private Integer alertChannelId;

    @SerializedName("Name")
    private String name;

    /**
     * Boxed, so null when the JSON omits it; test it with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("Active")
    private Boolean active;

    public AlertChannel() {
    }

    public Integer getAlertChannelId() {
        return alertChannelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    @Override
    public String toString() {
        return "AlertChannel{" +
                "alertChannelId=" + alertChannelId +
                ", name=" + name +
                ", active=" + active +
                '}';
    }

}
