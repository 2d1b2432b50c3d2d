/*
 * Turns a ResponseAlertSubscriptions into output for the view. The response's error, status and
 * headers go to BaseOutput, and the result's extended properties and AlertAccountSubscription are
 * copied when a result is present.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class AlertSubscriptionsOutput extends BaseOutput implements Serializable {

    private AlertAccountSubscription alertSubscriptions;

    public AlertSubscriptionsOutput() {
    }

    public AlertSubscriptionsOutput(ResponseAlertSubscriptions response) {
        // The response itself must not be null, or this line throws NullPointerException. A null
        // result only leaves the extended properties null: an answer whose getResult() is null
        // still passes its error, status and headers through.
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            alertSubscriptions = response.getResult().getAlertSubscriptions();
        }
    }

    public AlertAccountSubscription getAlertSubscriptions() {
        return alertSubscriptions;
    }

    public void setAlertSubscriptions(AlertAccountSubscription alertSubscriptions) {
        this.alertSubscriptions = alertSubscriptions;
    }

    @Override
    public String toString() {
        return "AlertSubscriptionsOutput{" +
                "alertSubscriptions=" + alertSubscriptions +
                '}';
    }

}
