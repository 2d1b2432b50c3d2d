/*
 * Declares the Moxy view callbacks for campaign events: fetching response codes, fetching response
 * types and submitting a campaign response. Each has a success callback taking an output model and
 * a failure callback taking a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.campaigns;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CampaignEventsView, as CampaignEventsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CampaignEventsView extends BaseView {

    /**
     * Failure of the response-code fetch; like the other commands it runs once, so an error shown
     * from it is not shown again after the view is recreated.
     */
    void onGetResponseCodesFailed(String errorMsg, ErrorObj errorObj);

    void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput campaignEventResponseCodesOutput);

    void onGetResponseTypesFailed(String errorMsg, ErrorObj errorObj);

    void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput);

    void onSetCampaignResponseFailed(String errorMsg, ErrorObj errorObj);

    void onSetCampaignResponseSuccess(SetCampaignResponseOutput setCampaignResponseOutput);
}
