/*
 * Issues the campaign positions call once NetworkService has built the API client. It then hands
 * the Call to the CampaignsModel to run, and the CampaignPositionsCallback receives its result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;

import retrofit2.Call;

public final class CampaignPositionsRequestCallback implements NetworkService.ServiceCallback {

    public final CampaignsModel model;
    public final BaseInput input;
    public final CampaignPositionsCallback listener;

    public CampaignPositionsRequestCallback(CampaignsModel model, BaseInput input, CampaignPositionsCallback listener) {
        this.model = model;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {
        // getCampaignPositions takes no arguments, so nothing from input reaches the request
        // itself.
        Call<ResponseCampaignPositions> call = restApiService.getCampaignPositions();

        // The input is used only for its component tag, which labels the task passed to
        // executeTask.
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
