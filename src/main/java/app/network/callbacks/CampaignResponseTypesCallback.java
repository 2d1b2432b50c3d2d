/*
 * Routes the campaign response types result to the presenter held by the campaign events model.
 * Unlike a plain pass-through, success hands over only the parsed body. A missing body is turned
 * into a failure, so the presenter never receives null on its success path.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;

import retrofit2.Call;
import retrofit2.Response;

public final class CampaignResponseTypesCallback implements BaseModel.BaseModelInterface<ResponseCampaignResponseTypes> {
    public final CampaignEventsModel model;

    public CampaignResponseTypesCallback(CampaignEventsModel campaignEventsModel) {
        this.model = campaignEventsModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetCampaignResponseTypesFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseCampaignResponseTypes> call, Response<ResponseCampaignResponseTypes> responseWrapper) {
        if (responseWrapper.body() != null) {
            this.model.presenter.onGetCampaignResponseTypesSuccess(responseWrapper.body());
            return;
        }
        // An empty body is reported as a generic server error.
        ErrorObj errorObj = new ErrorObj("11", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        // The localized message is passed both as the first argument and inside the error object,
        // matching the shape of a real failure from the network layer.
        this.model.presenter.onGetCampaignResponseTypesFailed(errorObj.getMessage(), errorObj);
    }
}
