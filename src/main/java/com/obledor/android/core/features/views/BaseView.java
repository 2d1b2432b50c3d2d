package com.obledor.android.core.features.views;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * What every feature view shows while its presenter waits for the bank: the $$State classes
 * replay showLoading and hideLoading once each (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface BaseView extends MvpView {

    void showLoading();

    void hideLoading();
}
