/*
 * Sorts AlertNotificationGroup objects by casting both raw arguments and handing them to
 * AlertsManagerFragment.compareAlertGroups. Any other argument type throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;

import java.util.Comparator;

public final class AlertNotificationGroupComparator implements Comparator {

    @Override
    public final int compare(Object source1, Object source2) {
        return AlertsManagerFragment.compareAlertGroups((AlertNotificationGroup) source1, (AlertNotificationGroup) source2);
    }
}
