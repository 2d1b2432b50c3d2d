/*
 * Passes the outcome of a social banking deactivation call to the backup presenter of the given
 * subscription model. Failures carry the message and error object, and successes carry the
 * Retrofit response with the generic reply.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class DeactivateSocialBankingCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    /**
     * The backup presenter is read through this field each time a callback fires.
     */
    public final SocialBankingManageSubscriptionModel model;

    public DeactivateSocialBankingCallback(SocialBankingManageSubscriptionModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.backupPresenter.onDoSocialBankingDeactivationFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        // The Call argument is ignored; only the response goes on.
        this.model.backupPresenter.onDoSocialBankingDeactivationSuccess(response);
    }
}
