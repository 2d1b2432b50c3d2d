/*
 * Issues the campaign content request once the network service supplies a BankingApi. The stored
 * request becomes a Retrofit call. The model runs it under the input's component tag and delivers
 * the result to the adapter given at construction, which hands it to its owner's presenter.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignContent;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;

public final class CampaignsContentTask implements NetworkService.ServiceCallback {

    public final CampaignsContentModel model;
    public final RequestCampaignContent request;
    public final GetCampaignsContentInput input;
    public final CampaignsContentCallbackAdapter callback;

    public CampaignsContentTask(CampaignsContentModel model, RequestCampaignContent request, GetCampaignsContentInput input, CampaignsContentCallbackAdapter callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(final BankingApi bankingApi) {
        Call<ResponseCampaignContent> call =
                bankingApi.getCampaignContent(request);
        // Only the call is built here; Retrofit sends nothing until it is executed or enqueued,
        // and this class does neither.
        model.executeTask(input.getComponentTag(), call, callback);
    }
}
