/*
 * Describes one OTP delivery option: priority level, access-code and delivery type ids, active and
 * default flags, a description, and four values of type Object. All ten are set by one
 * constructor; afterwards only active and isDefault can change, through their setters.
 */
package com.obledor.android.core.model.output.manageOtp;

import java.io.Serializable;
import java.math.BigDecimal;

public class OtpType implements Serializable {

    /**
     * BigDecimal keeps the priority exact when compared or sorted; compareTo and equals differ on
     * scale, for example 1.0 against 1.00.
     */
    private BigDecimal priorityLevel;

    private Integer accessCodeTypeId;

    private Integer deliveryTypeId;

    private Boolean active;

    private Boolean isDefault;

    private String description;

    /**
     * Typed as Object, so callers must cast or check the runtime type before use. The same holds
     * for channelId, corporationId and shortLanguageId.
     */
    private Object code;

    private Object channelId;

    private Object corporationId;

    private Object shortLanguageId;

    public OtpType() {
    }

    /**
     * The parameter order differs from the field order, and several neighbouring parameters share
     * a type: the four Objects, the two Integers and the two Booleans. A swapped argument
     * therefore still compiles.
     */
    public OtpType(Object channelId, Integer accessCodeTypeId, Object corporationId, Integer deliveryTypeId, BigDecimal priorityLevel, Object code, Boolean active, Object shortLanguageId, String description, Boolean isDefault) {
        this.channelId = channelId;
        this.accessCodeTypeId = accessCodeTypeId;
        this.corporationId = corporationId;
        this.deliveryTypeId = deliveryTypeId;
        this.priorityLevel = priorityLevel;
        this.code = code;
        this.active = active;
        this.shortLanguageId = shortLanguageId;
        this.description = description;
        this.isDefault = isDefault;
    }

    public BigDecimal getPriorityLevel() {
        return priorityLevel;
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public Integer getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * Named without the get prefix to match the field; setDefault writes the same field.
     */
    public Boolean isDefault() {
        return isDefault;
    }

    public String getDescription() {
        return description;
    }

    public void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Object getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "OtpType{" +
                "priorityLevel=" + priorityLevel +
                ", accessCodeTypeId=" + accessCodeTypeId +
                ", deliveryTypeId=" + deliveryTypeId +
                ", active=" + active +
                ", isDefault=" + isDefault +
                ", description=" + description +
                ", code=" + code +
                ", channelId=" + channelId +
                ", corporationId=" + corporationId +
                ", shortLanguageId=" + shortLanguageId +
                '}';
    }

}
