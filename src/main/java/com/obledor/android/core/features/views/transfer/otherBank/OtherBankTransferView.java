/*
 * Lists the replies a screen for transfers to another bank gets: the result of the category lookup
 * and the result of the transfer itself. Each comes either as a success payload or as a failure
 * with a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.transfer.otherBank;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OtherBankTransferView, as OtherBankTransferView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OtherBankTransferView extends BaseView {

    /**
     * Identical in signature to TransfersCategoriesView's callback, so a class implementing both
     * interfaces writes one method that serves both.
     */
    void onGetTransferCategoriesSuccess(ResponseGenericParameter response);

    void onGetTransferCategoriesFailed(String errorMessage, ErrorObj error);

    void onOtherBankTransferSuccess(BaseTransactionOutput transactionOutput);

    void onOtherBankTransferFailed(String errorMessage, ErrorObj error);
}
