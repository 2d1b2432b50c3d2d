/*
 * Forwards the outcome of the social banking cross-contact subscriptions call to the transfer
 * model's presenter, read when each callback fires. Failures arrive as message and error object,
 * and success as the whole Retrofit response. Nothing is inspected here, so response status and
 * empty bodies are handled by the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;

import retrofit2.Call;
import retrofit2.Response;

public final class SocialBankingCallback implements BaseModel.BaseModelInterface<ResponseSocialBankingCrossContactSubscriptions> {
    public final SocialBankingTransferModel model;

    public SocialBankingCallback(SocialBankingTransferModel socialBankingTransferModel) {
        this.model = socialBankingTransferModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenter.onDoSocialBankingCrossContactSubscriptionsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseSocialBankingCrossContactSubscriptions> call, Response<ResponseSocialBankingCrossContactSubscriptions> responseWrapper) {
        this.model.presenter.onDoSocialBankingCrossContactSubscriptionsSuccess(responseWrapper);
    }
}
