/*
 * Extends a key/value detail pair with an optional Integer tooltip identifier, which stays null
 * when none is given.
 */
package com.obledor.android.ebankitdemo.objects;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;

public class DetailValueTooltipObject extends ObjectDetailValue implements Serializable {

    private static final long serialVersionUID = 6865693095155269883L;
    private Integer tooltipIdentifier;

    public DetailValueTooltipObject(String key, String value, Integer tooltipIdentifier) {
        super(key, value);
        this.tooltipIdentifier = tooltipIdentifier;
    }

    public Integer getTooltipIdentifier() {
        return tooltipIdentifier;
    }

    public void setTooltipIdentifier(Integer tooltipIdentifier) {
        this.tooltipIdentifier = tooltipIdentifier;
    }

    /**
     * Prints only the tooltip identifier; the inherited key and value do not appear, so a log line
     * reads like DetailValueTooltipObject{tooltipIdentifier=null}.
     */
    @Override
    public String toString() {
        return "DetailValueTooltipObject{" +
                "tooltipIdentifier=" + tooltipIdentifier +
                '}';
    }
}
