/*
 * Reports two reads for a consented account, its transaction list and one transaction's details,
 * each as a success and failure pair.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OpenBankingAccountDetailsView, as OpenBankingAccountDetailsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OpenBankingAccountDetailsView extends BaseView {

    /**
     * The list arrives as a GetConsentAccountTransactionsOutput.
     */
    void onGetConsentAccountTransactionsSuccess(GetConsentAccountTransactionsOutput response);

    /**
     * The list request failed.
     */
    void onGetConsentAccountTransactionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Details for one transaction; the type name differs from the list's only by "Details".
     */
    void onGetConsentAccountTransactionDetailsSuccess(GetConsentAccountTransactionDetailsOutput response);

    /**
     * The details request failed, separate from the list failure.
     */
    void onGetConsentAccountTransactionDetailsFailed(String errorMessage, ErrorObj errorObj);
}
