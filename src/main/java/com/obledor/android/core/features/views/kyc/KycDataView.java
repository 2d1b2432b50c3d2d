/*
 * Lets a Moxy view read and update KYC data. The get pair returns a KycGetDataOutput and the
 * update pair a GenericTransactionOutput, each with a failure callback carrying a message and
 * ErrorObj; all four run once.
 */
package com.obledor.android.core.features.views.kyc;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.kyc.KycGetDataOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of KycDataView, as KycDataView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface KycDataView extends BaseView {

    void onKycGetDataFailed(String errorMessage, ErrorObj errorObj);

    void onKycGetDataSuccess(KycGetDataOutput output);

    void onKycUpdateDataFailed(String errorMessage, ErrorObj errorObj);

    void onKycUpdateDataSuccess(GenericTransactionOutput output);
}
