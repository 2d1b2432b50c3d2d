package com.obledor.android.core.features.views.backgroundImageManagement;

import com.obledor.android.core.features.views.BaseView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of BackgroundImageManagementView, as BackgroundImageManagementView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface BackgroundImageManagementView extends BaseView {

    void onGetBackgroundImagePathResult(String backgroundImagePath);

    void onSetBackgroundImagePathResult(Boolean result);
}
