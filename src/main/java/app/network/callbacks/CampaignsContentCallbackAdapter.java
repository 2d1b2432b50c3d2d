/*
 * Routes the result of the campaign content request to the owning model's presenter. Failures pass
 * straight through. A success with a body goes to the success callback. A success whose body is
 * null becomes a generic server error and is sent down the failure path instead.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;

public final class CampaignsContentCallbackAdapter
        implements BaseModel.BaseModelInterface<ResponseCampaignContent> {

    public final CampaignsContentModel owner;

    public CampaignsContentCallbackAdapter(CampaignsContentModel baseModel) {
        this.owner = baseModel;
    }

    @Override
    public final void onTaskFailed(String errorCode, ErrorObj error) {
        owner.presenter.onGetCampaignsFailed(errorCode, error);
    }

    @Override
    public final void onTaskSuccess(
            Call<ResponseCampaignContent> call,
            Response<ResponseCampaignContent> response) {
        // Retrofit's body() can be null even on this path, so data is not guaranteed by a success
        // call alone.
        ResponseCampaignContent body = response.body();
        if (body != null) {
            owner.presenter.onGetCampaignsSuccess(body);
            return;
        }

        // The message is read from the app's string resources, so the application instance must
        // exist when this runs.
        ErrorObj error = new ErrorObj("11", null,
                CoreApplicationClass.getInstance().getContext()
                .getString(R.string.error_generic_server_error_message), null, false);
        owner.presenter.onGetCampaignsFailed(error.getMessage(), error);
    }
}
