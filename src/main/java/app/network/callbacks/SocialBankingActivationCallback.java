/*
 * Forwards the outcome of a social-banking activation request to the presenter held by a
 * SocialBankingManageSubscriptionModel. A failure passes on the URL and ErrorObj, and a success
 * passes on the whole generic Response unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class SocialBankingActivationCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final SocialBankingManageSubscriptionModel model;

    public SocialBankingActivationCallback(SocialBankingManageSubscriptionModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        // The failure details are relayed as received, so the presenter alone decides what the
        // user sees.
        model.presenter.onDoSocialBankingActivationFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        model.presenter.onDoSocialBankingActivationSuccess(response);
    }
}
