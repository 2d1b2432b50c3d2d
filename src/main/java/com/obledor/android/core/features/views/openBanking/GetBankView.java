/*
 * Reports two lookups, one bank and a list of banks, each as a success and failure pair.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.GetBankOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of GetBankView, as GetBankView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface GetBankView extends BaseView {

    /**
     * One bank, as a GetBankOutput.
     */
    void onGetBankSuccess(GetBankOutput getBankOutput);

    void onGetBankFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The parameter type is GetBanksOutput, which differs from the single-bank GetBankOutput by
     * one letter.
     */
    void onGetBanksSuccess(GetBanksOutput getBankOutput);

    /**
     * Failure of the list lookup, kept apart from onGetBankFailed.
     */
    void onGetBanksFailed(String errorMessage, ErrorObj errorObj);
}
