/*
 * Holds a campaigns presenter for request callbacks to reach, and declares the contract for
 * campaign content results. A failure carries a message and an error object, and a success carries
 * the parsed content itself rather than a Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;

public final class CampaignsContentModel extends BaseModel {
    public final CampaignsPresenter presenter;

    public interface CampaignsListener {
        void onGetCampaignsFailed(String str, ErrorObj errorObj);

        void onGetCampaignsSuccess(ResponseCampaignContent responseCampaignContent);
    }

    public CampaignsContentModel(CampaignsPresenter presenter2) {
        this.presenter = presenter2;
    }
}
