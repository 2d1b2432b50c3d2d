package com.obledor.android.core.features.views.configurations;

import com.obledor.android.core.features.views.BaseView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ConfigurationsView, as ConfigurationsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ConfigurationsView extends BaseView {

    void setConfigurationsResult();
}
