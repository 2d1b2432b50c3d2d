/*
 * Declares the outcomes of activating and deactivating a social banking subscription, each
 * succeeding with a GenericResultOutput or failing with a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.socialBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericResultOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SocialBankingManageSubscriptionView, as SocialBankingManageSubscriptionView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SocialBankingManageSubscriptionView extends BaseView {

    void onSocialBankingActivationFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Activation and deactivation share GenericResultOutput, so they are told apart only by which
     * method is called.
     */
    void onSocialBankingActivationSuccess(GenericResultOutput genericResultOutput);

    void onSocialBankingDeactivationFailed(String errorMessage, ErrorObj errorObj);

    void onSocialBankingDeactivationSuccess(GenericResultOutput genericResultOutput);
}
