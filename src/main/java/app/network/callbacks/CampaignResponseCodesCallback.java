/*
 * Receives the result of the campaign response codes request and passes it to the presenter of the
 * owning model. A success whose body is null is turned into a failure carrying a generic server
 * error, so the presenter's success handler only gets a non-null parsed body.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;

import retrofit2.Call;
import retrofit2.Response;

public final class CampaignResponseCodesCallback implements BaseModel.BaseModelInterface<ResponseCampaignResponseCodes> {

    public final CampaignResponseCodesModel model;

    public CampaignResponseCodesCallback(CampaignResponseCodesModel campaignEventsModel2) {
        this.model = campaignEventsModel2;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onGetCampaignResponseCodesFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseCampaignResponseCodes> call, Response<ResponseCampaignResponseCodes> responseWrapper) {
        // The body is read once and checked for null before the cast, so a missing body never
        // reaches the success handler.
        Object body = responseWrapper.body();
        if (body != null) {
            this.model.presenter.onGetCampaignResponseCodesSuccess((ResponseCampaignResponseCodes) body);
            return;
        }
        // The message comes from the app's string resources, so it follows the device language. It
        // is passed both as the string argument and inside the error object.
        ErrorObj errorObj = new ErrorObj("11", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        this.model.presenter.onGetCampaignResponseCodesFailed(errorObj.getMessage(), errorObj);
    }
}
