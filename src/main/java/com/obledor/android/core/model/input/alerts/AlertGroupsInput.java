/*
 * Has the same shape as ActiveNotificationsInput: an alert source type, an Integer tag and an
 * untyped extra value, set only through the three-argument constructor.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class AlertGroupsInput extends BaseInput implements Serializable {

    private AlertSourceType sourceType;

    private Integer integer;

    private Object objectValue;

    private AlertSourceType alertSourceType;

    public AlertGroupsInput() {
    }

    /**
     * The source type goes into both sourceType and alertSourceType, and getSourceType returns
     * that shared reference. The Integer is both kept and handed to setComponentTag.
     */
    public AlertGroupsInput(Integer integer, Object objectValue, AlertSourceType alertSourceType) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.alertSourceType = alertSourceType;
        this.sourceType = alertSourceType;
    }

    public AlertSourceType getSourceType() {
        return sourceType;
    }

    @Override
    public String toString() {
        return "AlertGroupsInput{" +
                "sourceType=" + sourceType +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", alertSourceType=" + alertSourceType +
                '}';
    }

}
