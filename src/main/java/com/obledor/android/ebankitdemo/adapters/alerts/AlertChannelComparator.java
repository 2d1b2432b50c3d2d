/*
 * Sorts AlertChannel objects by ascending id through AlertGroupsListViewAdapter.compareChannelIds.
 * Because the Comparator is raw, any argument that is not an AlertChannel throws
 * ClassCastException.
 */
package com.obledor.android.ebankitdemo.adapters.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;

import java.util.Comparator;

/**
 * Orders alert channels by ascending channel id.
 */
public final class AlertChannelComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return AlertGroupsListViewAdapter.compareChannelIds((AlertChannel) first, (AlertChannel) second);
    }
}
