/*
 * Reports three open-banking requests, each with a success and a failure callback: fetching the
 * open-banking URL, reading a consent's status, and inserting a user consent. A command issued
 * while no view is attached is kept and run once on the next attach.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ConnectToBankView, as ConnectToBankView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ConnectToBankView extends BaseView {

    /**
     * The URL comes inside a GetUrlOpenBankingOutput, not as a bare string.
     */
    void onGetUrlOpenBankingSuccess(GetUrlOpenBankingOutput getUrlOpenBankingOutput);

    void onGetUrlOpenBankingFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Status arrives as a GetConsentStatusOutput.
     */
    void onGetConsentStatusSuccess(GetConsentStatusOutput response);

    void onGetConsentStatusFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Inserting the consent returns only a GenericOutput.
     */
    void onInsertUserConsentSuccess(GenericOutput response);

    void onInsertUserConsentFailed(String errorMessage, ErrorObj errorObj);
}
