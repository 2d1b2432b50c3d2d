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

    public AlertNotificationSubscription(Object objectValue, Object alertNotificationId, ArrayList<Object> arrayList, Object objectValue2, Object objectValue3) {
        this.objectValue = objectValue;
        this.alertNotificationId = alertNotificationId;
        this.arrayList = arrayList;
        this.objectValue2 = objectValue2;
        this.objectValue3 = objectValue3;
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
