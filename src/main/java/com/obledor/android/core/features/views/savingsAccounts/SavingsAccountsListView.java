/*
 * Declares the two outcomes of loading savings accounts: a ResponseGenericAccounts on success, or
 * a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SavingsAccountsListView, as SavingsAccountsListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SavingsAccountsListView extends BaseView {

    /**
     * The response type is imported from the currentAccounts package, so savings accounts share
     * the accounts response model.
     */
    void onGetSavingsAccountsSuccess(ResponseGenericAccounts response);

    void onGetSavingsAccountsFailed(String errorMessage, ErrorObj errorObj);
}
