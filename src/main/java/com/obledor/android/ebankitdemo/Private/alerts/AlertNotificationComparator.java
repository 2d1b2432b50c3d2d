/*
 * Sorts AlertNotification objects by casting both raw arguments and handing them to
 * AlertsManagerFragment.compareAlertNotifications. An argument of any other type throws
 * ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotification;

import java.util.Comparator;

public final class AlertNotificationComparator implements Comparator {

    @Override
    public final int compare(Object source1, Object source2) {
        return AlertsManagerFragment.compareAlertNotifications((AlertNotification) source1, (AlertNotification) source2);
    }
}
