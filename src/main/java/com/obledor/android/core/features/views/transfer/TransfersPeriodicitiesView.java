/*
 * Gives a screen the outcome of a transfer periodicities request. Success uses the same
 * ResponseGenericParameter type as the category lookup, and failure passes a message with an
 * ErrorObj. An implementing class must supply both methods as well as whatever BaseView declares.
 */
package com.obledor.android.core.features.views.transfer;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of TransfersPeriodicitiesView, as TransfersPeriodicitiesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface TransfersPeriodicitiesView extends BaseView {

    void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response);

    void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj error);
}
