/*
 * Tells a view how an attempt to update the push token ended: an UpdatePushTokenOutput on success,
 * or a message and ErrorObj on failure. A result that arrives while the view is detached waits in
 * Moxy's queue until a view attaches.
 */
package com.obledor.android.core.features.views.updatePushToken;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.updatePushToken.UpdatePushTokenOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of UpdatePushTokenView, as UpdatePushTokenView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface UpdatePushTokenView extends BaseView {

    void onUpdatePushTokenFailed(String message, ErrorObj error);

    void onUpdatePushTokenSuccess(UpdatePushTokenOutput output);
}
