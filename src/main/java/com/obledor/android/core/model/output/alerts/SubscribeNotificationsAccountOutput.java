/*
 * Wraps a whole ResponseSubscribeNotification as one field of a BaseOutput and holds the reference
 * as given.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class SubscribeNotificationsAccountOutput extends BaseOutput implements Serializable {

    private ResponseSubscribeNotification responseSubscribeNotification;

    public SubscribeNotificationsAccountOutput() {
    }

    /**
     * Calls BaseOutput's no-argument constructor, so error, status, extended properties and
     * headers stay null unless the setters fill them.
     */
    public SubscribeNotificationsAccountOutput(ResponseSubscribeNotification responseSubscribeNotification) {
        this.responseSubscribeNotification = responseSubscribeNotification;
    }

    @Override
    public String toString() {
        return "SubscribeNotificationsAccountOutput{" +
                "responseSubscribeNotification=" + responseSubscribeNotification +
                '}';
    }

}
