/*
 * Holds one alert notification subscription that Gson maps to and from JSON: the channels to
 * notify on, an operator and a threshold value, the notification id and the frequency. It also has
 * five loosely typed fields with no accessors, which this class reads only in toString. The
 * five-argument constructor builds an instance in one step, and the no-argument constructor lets
 * Gson create one before it fills fields by key. Operator, value, channels and frequency have
 * setters so an instance can be changed after construction; notificationId cannot change once it
 * is set.
 */
package com.obledor.android.core.model.network.objects.alerts;

import java.util.List;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertNotificationSubscription implements Serializable {

    @SerializedName("Channels")
    private ArrayList<AlertChannel> channels;

    @SerializedName("Operator")
    private AlertOperator operator;

    @SerializedName("Value")
    private Double value;

    @SerializedName("NotificationId")
    private Integer notificationId;

    @SerializedName("Frequency")
    private AlertFrequency frequency;

    @SerializedName("ObjectValue")
    private Object objectValue;

    @SerializedName("AlertNotificationId")
    private Object alertNotificationId;

    @SerializedName("ArrayList")
    private ArrayList<Object> arrayList;

    @SerializedName("ObjectValue2")
    private Object objectValue2;

    @SerializedName("ObjectValue3")
    private Object objectValue3;

    public AlertNotificationSubscription() {
    }

    /** As the alert's detail page starts it: frequency, the notification, its channels, operator and value. */
    public AlertNotificationSubscription(AlertFrequency frequency, Integer notificationId, ArrayList<AlertChannel> channels, AlertOperator operator, Double value) {
        this.frequency = frequency;
        this.notificationId = notificationId;
        this.channels = channels;
        this.operator = operator;
        this.value = value;
    }

    public ArrayList<AlertChannel> getChannels() {
        return channels;
    }

    public AlertOperator getOperator() {
        return operator;
    }

    public Double getValue() {
        return value;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setOperator(AlertOperator operator) {
        this.operator = operator;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public AlertFrequency getFrequency() {
        return frequency;
    }

    public void setChannels(ArrayList<AlertChannel> channels) {
        this.channels = channels;
    }

    public void setFrequency(AlertFrequency frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        // Prints every field, including the five without accessors; a null field prints as the
        // text null, and nested types print through their own toString.
        return "AlertNotificationSubscription{" +
                "channels=" + channels +
                ", operator=" + operator +
                ", value=" + value +
                ", notificationId=" + notificationId +
                ", frequency=" + frequency +
                ", objectValue=" + objectValue +
                ", alertNotificationId=" + alertNotificationId +
                ", arrayList=" + arrayList +
                ", objectValue2=" + objectValue2 +
                ", objectValue3=" + objectValue3 +
                '}';
    }

}
