/*
 * Reports the outcome of a transfer within the same bank: BaseTransactionOutput on success,
 * otherwise an error message with its ErrorObj. The own-account and other-bank views use the same
 * success type, so one result screen can render any of them.
 */
package com.obledor.android.core.features.views.transfer.sameBank;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SameBankTransferView, as SameBankTransferView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SameBankTransferView extends BaseView {

    void onSameBankTransferSuccess(BaseTransactionOutput transactionOutput);

    void onSameBankTransferFailed(String errorMessage, ErrorObj errorObj);
}
