/*
 * Holds the campaign events presenter for network calls made through BaseModel. It also declares
 * the listener contract for the campaign response types request, with one method for success and
 * one for failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;

public final class CampaignEventsModel extends BaseModel {

    public final CampaignEventsPresenter presenter;

    public CampaignEventsModel(CampaignEventsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public interface CampaignResponseTypesListener {
        /**
         * Receives the response object itself rather than a Retrofit Response wrapper, unlike most
         * listeners in this package.
         */
        void onGetCampaignResponseTypesSuccess(ResponseCampaignResponseTypes response);
        void onGetCampaignResponseTypesFailed(String message, ErrorObj errorObj);
    }
}
