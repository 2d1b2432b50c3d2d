/*
 * Model that only holds the campaigns presenter and declares the listener contract for campaign
 * position results; it starts no request itself.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;

public final class CampaignsModel extends BaseModel {

    /**
     * Failure passes a message with its error object; success passes the positions body type
     * directly rather than a Retrofit Response wrapper, unlike the other listeners in this
     * package.
     */
    public interface CampaignPositionsListener {
        void onGetCampaignPositionsFailed(String message, ErrorObj errorObj);

        void onGetCampaignPositionsSuccess(ResponseCampaignPositions responseCampaignPositions);
    }

    /**
     * Final, so it is set once by the constructor; the model keeps no other state.
     */
    public final CampaignsPresenter presenter;

    public CampaignsModel(CampaignsPresenter presenter) {
        this.presenter = presenter;
    }
}
