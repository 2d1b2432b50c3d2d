/*
 * Tells a Moxy view how the dashboard setup ended, once per call under the interface-level
 * strategy. Unlike the other views here, its failure callback carries no message or ErrorObj.
 */
package com.obledor.android.core.features.views.dashboard;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of DashboardSetupView, as DashboardSetupView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DashboardSetupView extends BaseView {

    /**
     * Both flags and the pending-process list arrive in a single call, so the view gets all three
     * values from one event.
     */
    void onDashboardSetupSuccess(boolean hasAccounts, boolean hasPendingProcesses, ProductPendingProcessesListOutput pendingProcesses);

    void onDashboardSetupFailed();
}
