/*
 * Holds the id of one scheduled order for a detail request; no constructor here assigns it, so a
 * new instance returns null from getScheduledId.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ScheduledOrdersDetailInput extends BaseInput implements Serializable {

    private Object scheduledId;

    public ScheduledOrdersDetailInput() {
    }

    public Object getScheduledId() {
        return scheduledId;
    }

    @Override
    public String toString() {
        return "ScheduledOrdersDetailInput{" +
                "scheduledId=" + scheduledId +
                '}';
    }

}
