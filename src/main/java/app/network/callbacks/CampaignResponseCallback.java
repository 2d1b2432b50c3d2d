/*
 * Turns the result of a campaign response request into presenter calls on its owning
 * CampaignResponseModel, unwrapping the body on success. A reply that arrives as a task success
 * but carries no body is reported through the same failure method as a network error, so the
 * presenter sees either a usable body or an error.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class CampaignResponseCallback implements BaseModel.BaseModelInterface<ResponseCampaignResponse> {

    public final CampaignResponseModel owner;


    public CampaignResponseCallback(CampaignResponseModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCampaignResponse> apiCall, Response<ResponseCampaignResponse> response) {
        if (response.body() != null) {
            owner.presenter.onSetCampaignResponseSuccess(response.body());
        } else {
            // Builds a substitute error whose message is the app's generic server error string, so
            // the failure handler gets displayable text even though the server sent none.
            ErrorObj error = new ErrorObj("11", null,
                    CoreApplicationClass.getInstance().getContext()
                    .getString(R.string.error_generic_server_error_message), null, false);
            owner.presenter.onSetCampaignResponseFailed(error.getMessage(), error);
        }
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        owner.presenter.onSetCampaignResponseFailed(errorMessage, genericError);
    }
}
