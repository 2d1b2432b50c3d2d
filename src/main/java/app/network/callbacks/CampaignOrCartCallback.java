/*
 * Chooses between two requests when the network service calls back with the API object: variant 0
 * submits a campaign response, and any other value loads the details of one cart transaction. The
 * constructor only stores its arguments. onServiceCreated casts them to the branch's types, builds
 * the Retrofit call and passes it to the model's executeTask with the input's component tag and
 * the listener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.input.cart.CartTransactionDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignResponse;
import com.obledor.android.core.model.network.request.cart.RequestCartTransactionDetail;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;

import retrofit2.Call;

public final class CampaignOrCartCallback implements NetworkService.ServiceCallback {
    // 0 runs the campaign response request, any other value the cart transaction detail request
    public final int variant;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public CampaignOrCartCallback(BaseModel baseModel, RequestObject requestObject, BaseInput baseInput, BaseModel.BaseModelInterface baseModelInterface, int variant) {
        this.model = baseModel;
        this.request = requestObject;
        this.input = baseInput;
        this.listener = baseModelInterface;
        this.variant = variant;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        switch (this.variant) {
            case 0: {
                // For variant 0, the model, request, input and listener must all belong to the
                // campaign flow, since each is cast here and a mismatch throws ClassCastException.
                BaseModel campaignModel = (CampaignResponseModel)this.model;
                Call<ResponseCampaignResponse> call = apiService.submitCampaignResponse((RequestCampaignResponse)this.request);
                campaignModel.executeTask(((SetCampaignResponseInput)this.input).getComponentTag().intValue(), call, (CampaignResponseCallback)this.listener);
                return;
            }
            default: {
                BaseModel cartModel = (CartTransactionsModel)this.model;
                // The request is kept in a local of its concrete type because it is used twice:
                // once as the call's argument, and once as the source of the cart transaction id
                // passed alongside it.
                RequestCartTransactionDetail detailRequest = (RequestCartTransactionDetail)this.request;
                Call<ResponseCartTransactionDetail> call = apiService.getCartTransactionDetail(detailRequest, detailRequest.getCartTransactionId());
                cartModel.executeTask(((CartTransactionDetailsInput)this.input).getComponentTag().intValue(), call, (CartTransactionDetailCallback)this.listener);
                return;
            }
        }
    }
}
