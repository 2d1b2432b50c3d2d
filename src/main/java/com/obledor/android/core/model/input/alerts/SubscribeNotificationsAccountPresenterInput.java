/*
 * Wraps one AlertNotificationSubscription together with an Integer tag and an untyped extra value.
 * The constructor stores the subscription in both input and alertAccountSubscription, and getInput
 * returns that same reference. The no-argument form leaves every field null.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;

import java.io.Serializable;

public class SubscribeNotificationsAccountPresenterInput extends BaseInput implements Serializable {

    private AlertNotificationSubscription input;

    private Integer integer;

    private Object objectValue;

    private AlertNotificationSubscription alertAccountSubscription;

    public SubscribeNotificationsAccountPresenterInput() {
    }

    public SubscribeNotificationsAccountPresenterInput(Integer integer, Object objectValue, AlertNotificationSubscription alertAccountSubscription) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.alertAccountSubscription = alertAccountSubscription;
        this.input = alertAccountSubscription;
    }

    /**
     * Returns null when the object was built with the no-argument constructor or with a null
     * subscription.
     */
    public AlertNotificationSubscription getInput() {
        return input;
    }

    @Override
    public String toString() {
        return "SubscribeNotificationsAccountPresenterInput{" +
                "input=" + input +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", alertAccountSubscription=" + alertAccountSubscription +
                '}';
    }

}
