/*
 * Declares the Moxy view callbacks for campaign positions and campaign content, each as a
 * failure/success pair whose success side carries its own Get...Output model.
 */
package com.obledor.android.core.features.views.campaigns;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CampaignsView, as CampaignsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CampaignsView extends BaseView {

    void onGetCampaignPositionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Positions and content arrive through separate callbacks, and nothing in this interface fixes
     * the order in which the view receives them.
     */
    void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput output);

    void onGetCampaignsFailed(String errorMessage, ErrorObj errorObj);

    void onGetCampaignsSuccess(GetCampaignContentOutput output);
}
