/*
 * Carries the result of a transfer between the customer's own accounts back to the screen: a
 * BaseTransactionOutput when it succeeds, or an error message and ErrorObj when it fails.
 */
package com.obledor.android.core.features.views.transfer.ownAccount;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OwnAccountTransferView, as OwnAccountTransferView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OwnAccountTransferView extends BaseView {

    void onOwnAccountTransferSuccess(BaseTransactionOutput transactionOutput);

    /**
     * The message-and-ErrorObj pair matches the other transfer views' failure callbacks, so a
     * shared error routine can take these arguments directly.
     */
    void onOwnAccountTransferFailed(String errorMessage, ErrorObj errorObj);
}
