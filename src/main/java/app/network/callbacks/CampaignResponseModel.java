package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;

/**
 * Interactor for sending a campaign response (a click on a campaign, a tap on a campaign push).
 */
public final class CampaignResponseModel extends BaseModel {

    public final CampaignResponseModelCallback presenter;

    public CampaignResponseModel(CampaignResponseModelCallback presenter) {

        this.presenter = presenter;
    }

    /**
     * Callback that manages the response returned when the service call is executed for sending a
     * campaign response.
     */
    public interface CampaignResponseModelCallback {

        void onSetCampaignResponseSuccess(ResponseCampaignResponse responseCampaignResponse);

        void onSetCampaignResponseFailed(String errorMessage, ErrorObj error);
    }

}
