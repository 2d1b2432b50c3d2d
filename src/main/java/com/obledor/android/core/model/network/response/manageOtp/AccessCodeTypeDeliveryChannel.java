/*
 * Holds one delivery channel, filled field by field by Gson from a JSON object.
 * ResponseGetAccessCodeTypeDeliveryChannels and ResponseGetUserAvailableOtp both hold lists of it,
 * so a change to any key here changes how both replies are read.
 */
package com.obledor.android.core.model.network.response.manageOtp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccessCodeTypeDeliveryChannel implements Serializable {

    /**
     * The ids are boxed Integers, so a missing or null key leaves null rather than 0. Callers must
     * null-check before unboxing.
     */
    @SerializedName("DeliveryTypeId")
    private Integer deliveryTypeId;

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    @SerializedName("Description")
    private String description;

    /**
     * Object-typed fields take whatever Java type Gson builds from the JSON value, for example a
     * String for a JSON string or a Double for a number. The field stays null when the key is
     * absent.
     */
    @SerializedName("ShortLanguageId")
    private Object shortLanguageId;

    @SerializedName("Active")
    private Boolean active;

    @SerializedName("Code")
    private Object code;

    /**
     * BigDecimal keeps the number exactly as sent, scale included: 1.50 keeps scale 2. So compare
     * with compareTo, not equals, because 1.5 and 1.50 are not equal under equals.
     */
    @SerializedName("PriorityLevel")
    private BigDecimal priorityLevel;

    @SerializedName("CorporationId")
    private Object corporationId;

    @SerializedName("ChannelId")
    private Integer channelId;

    public AccessCodeTypeDeliveryChannel() {
    }

    public Integer getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public String getDescription() {
        return description;
    }

    public Object getShortLanguageId() {
        return shortLanguageId;
    }

    public Boolean getActive() {
        return active;
    }

    public Object getCode() {
        return code;
    }

    public BigDecimal getPriorityLevel() {
        return priorityLevel;
    }

    public Object getCorporationId() {
        return corporationId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    @Override
    public String toString() {
        return "AccessCodeTypeDeliveryChannel{" +
                "deliveryTypeId=" + deliveryTypeId +
                ", accessCodeTypeId=" + accessCodeTypeId +
                ", description=" + description +
                ", shortLanguageId=" + shortLanguageId +
                ", active=" + active +
                ", code=" + code +
                ", priorityLevel=" + priorityLevel +
                ", corporationId=" + corporationId +
                ", channelId=" + channelId +
                '}';
    }

}
