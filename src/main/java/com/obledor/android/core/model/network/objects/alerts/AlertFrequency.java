/*
 * Gson model of one frequency option for an alert: an id and a name.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertFrequency implements Serializable {

    /**
     * Typed Object, so Gson gives a Double for a JSON number (2 becomes 2.0) or a String for a
     * JSON string.
     */
    @SerializedName("Id")
    private Object id;

    @SerializedName("Name")
    private String name;

    public AlertFrequency() {
    }

    public Object getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AlertFrequency{" +
                "id=" + id +
                ", name=" + name +
                '}';
    }

}
