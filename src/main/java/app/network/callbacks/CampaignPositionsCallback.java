/*
 * Relays the outcome of the campaign positions task to the presenter held by the CampaignsModel. A
 * non-null body goes to the success handler. A success with a null body is turned into a generic
 * server error, so the presenter gets it through its failure handler. Task failures pass through
 * unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;

import retrofit2.Call;
import retrofit2.Response;

public final class CampaignPositionsCallback implements BaseModel.BaseModelInterface<ResponseCampaignPositions> {

    public final CampaignsModel model;

    public CampaignPositionsCallback(CampaignsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCampaignPositions> call, Response<ResponseCampaignPositions> response) {

        if (response.body() != null)
            this.model.presenter.onGetCampaignPositionsSuccess(response.body());
        else {
            // The message comes from the localized generic server error string and is read from
            // the application context at the moment the empty body arrives.
            ErrorObj errorObj = new ErrorObj("11", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            // The error's message is passed in the tag position, so the presenter gets display
            // text there rather than the tag a real task failure would carry.
            this.model.presenter.onGetCampaignPositionsFailed(errorObj.getMessage(), errorObj);
        }
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        this.model.presenter.onGetCampaignPositionsFailed(tag, error);
    }
}
