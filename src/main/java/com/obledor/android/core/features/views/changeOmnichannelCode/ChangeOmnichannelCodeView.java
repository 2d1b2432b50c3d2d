/*
 * Declares the Moxy view callbacks for changing an omnichannel code: loading all user aliases,
 * simulating the change and performing it, each as a success/failure pair.
 */
package com.obledor.android.core.features.views.changeOmnichannelCode;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ChangeOmnichannelCodeView, as ChangeOmnichannelCodeView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ChangeOmnichannelCodeView extends BaseView {

    /**
     * Alias loading has its own output type, AllUserAliasOutput, separate from the transaction
     * output.
     */
    void onGetAllUserAliasFailed(String errorMessage, ErrorObj errorObj);

    void onGetAllUserAliasSuccess(AllUserAliasOutput allUserAliasOutput);

    /**
     * Simulation and execution both deliver a GenericTransactionOutput, so the view tells them
     * apart only by which callback fires.
     */
    void onChangeOmnichannelCodeSimulationSuccess(GenericTransactionOutput genericTransactionOutput);

    void onChangeOmnichannelCodeSimulationFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Applied once; after recreation the confirmation is not delivered again.
     */
    void onChangeOmnichannelCodeSuccess(GenericTransactionOutput genericTransactionOutput);

    void onChangeOmnichannelCodeFailed(String errorMessage, ErrorObj errorObj);
}
