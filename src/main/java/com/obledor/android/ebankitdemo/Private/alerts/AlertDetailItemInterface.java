/*
 * Lets a channel row ask whether a check change is allowed, then report the channel whose
 * subscription changed.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;

public interface AlertDetailItemInterface {
    boolean validateChange(boolean isChecked, AlertChannel channel);

    void onChangeSubscription(AlertChannel channel);
}
