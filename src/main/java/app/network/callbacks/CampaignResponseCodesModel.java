package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;

/**
 * Interactor for handling requests regarding the campaign events operations
 */
public final class CampaignResponseCodesModel extends BaseModel {

    public final CampaignEventsPresenter presenter;

    public CampaignResponseCodesModel(CampaignEventsPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * Callback that manages the response returned when the service call is executed for retrieving campaign response
     * codes.
     */
    public interface CampaignResponseCodesCallback {

        /**
         * Unlike most callbacks here, success receives the parsed ResponseCampaignResponseCodes
         * rather than the Retrofit Response, so the HTTP status and headers are not available.
         */
        void onGetCampaignResponseCodesSuccess(ResponseCampaignResponseCodes campaignResponseCodes);

        void onGetCampaignResponseCodesFailed(String label, ErrorObj error);
    }

}
