package com.obledor.android.core.features.views.watchSettings;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of WatchSettingsView, as WatchSettingsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface WatchSettingsView extends BaseView {

    void onSetWatchEnabledFailed(String errorMessage, ErrorObj errorObj);

    void onSetWatchEnabledSuccess();
}
