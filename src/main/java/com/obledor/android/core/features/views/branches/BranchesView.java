/*
 * Declares the Moxy view callbacks for loading branches: success delivers a ResponseBranches, and
 * failure a message with an ErrorObj, each applied once and then discarded from the view state.
 */
package com.obledor.android.core.features.views.branches;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of BranchesView, as BranchesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface BranchesView extends BaseView {

    void onBranchesSuccess(ResponseBranches branchesResponse);

    /**
     * Takes the message before the ErrorObj.
     */
    void onBranchesFailed(String message, ErrorObj errorObj);
}
