/*
 * Hands the outcome of a current-accounts fetch to a Moxy view. The strategy is set on the
 * interface, so it covers both methods here: each call is held while no view is attached, applied
 * once, then discarded rather than replayed on reattach.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CurrentAccountsListView, as CurrentAccountsListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CurrentAccountsListView extends BaseView {

    /**
     * The whole ResponseGenericAccounts is passed in one call, so any unpacking of its contents
     * happens in the implementing view.
     */
    void onGetCurrentAccountsSuccess(ResponseGenericAccounts response);

    void onGetCurrentAccountsFailed(String errorMessage, ErrorObj error);
}
