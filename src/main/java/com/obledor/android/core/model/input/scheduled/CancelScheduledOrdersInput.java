/*
 * Parameters for cancelling one scheduled order, identified by a BigDecimal id, with the component
 * tag also set on BaseInput.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.math.BigDecimal;

public class CancelScheduledOrdersInput extends BaseInput implements Serializable {

    private BigDecimal scheduledId;

    private Integer integer;

    private Object objectValue;

    public CancelScheduledOrdersInput() {
    }

    public CancelScheduledOrdersInput(Integer integer, Object objectValue, BigDecimal cancelScheduledId) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        // The cancelScheduledId argument becomes scheduledId, the only value with a getter;
        // integer and objectValue appear only in toString.
        this.scheduledId = cancelScheduledId;
    }

    public BigDecimal getScheduledId() {
        return scheduledId;
    }

    @Override
    public String toString() {
        return "CancelScheduledOrdersInput{" +
                "scheduledId=" + scheduledId +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                '}';
    }

}
