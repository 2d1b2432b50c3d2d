/*
 * Gson model of one alert type a customer can subscribe to. It holds the alert's group, name and
 * id, whether it is mandatory and on which channels, a template per channel, and its frequency and
 * operator options. It has only getters, so every value comes from the parsed JSON. The lists and
 * the map are returned as the same objects held here, so changes made through them change this
 * instance.
 */
package com.obledor.android.core.model.network.objects.alerts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AlertNotification implements Serializable {

    @SerializedName("Group")
    private AlertNotificationGroup group;

    @SerializedName("Name")
    private String name;

    @SerializedName("AlertNotificationId")
    private Integer alertNotificationId;

    @SerializedName("Mandatory")
    private Boolean mandatory;

    /**
     * Integer ids; null rather than an empty list when the JSON omits the key.
     */
    @SerializedName("MandatoryChannels")
    private List<Integer> mandatoryChannels;

    /**
     * Gson parses the JSON object's string keys as Integers, so {"1":"text"} gives key 1; a key
     * that is not a whole number makes parsing fail.
     */
    @SerializedName("ChannelNotificationTemplate")
    private HashMap<Integer, String> channelNotificationTemplate;

    /**
     * Boxed; null when absent, and unboxing it then throws.
     */
    @SerializedName("IncludeFrequency")
    private Boolean includeFrequency;

    @SerializedName("Frequencies")
    private List<AlertFrequency> frequencies;

    @SerializedName("Operators")
    private List<AlertOperator> operators;

    public AlertNotification() {
    }

    public AlertNotificationGroup getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public Integer getAlertNotificationId() {
        return alertNotificationId;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public List<Integer> getMandatoryChannels() {
        return mandatoryChannels;
    }

    public HashMap<Integer, String> getChannelNotificationTemplate() {
        return channelNotificationTemplate;
    }

    public Boolean getIncludeFrequency() {
        return includeFrequency;
    }

    public List<AlertFrequency> getFrequencies() {
        return frequencies;
    }

    public List<AlertOperator> getOperators() {
        return operators;
    }

    @Override
    public String toString() {
        return "AlertNotification{" +
                "group=" + group +
                ", name=" + name +
                ", alertNotificationId=" + alertNotificationId +
                ", mandatory=" + mandatory +
                ", mandatoryChannels=" + mandatoryChannels +
                ", channelNotificationTemplate=" + channelNotificationTemplate +
                ", includeFrequency=" + includeFrequency +
                ", frequencies=" + frequencies +
                ", operators=" + operators +
                '}';
    }

}
