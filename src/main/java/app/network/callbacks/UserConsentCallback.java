/*
 * Relays the result of a user-consent detail-list task to the presenter of the owning
 * ConsentDetailListModel. The failure message and ErrorObj pass through unchanged, and success
 * hands over the whole Response without touching the Call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;

import retrofit2.Call;
import retrofit2.Response;

public final class UserConsentCallback implements BaseModel.BaseModelInterface<ResponseUserConsentDetailList> {
    public final ConsentDetailListModel owner;

    public UserConsentCallback(ConsentDetailListModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.owner.presenter.onGetUserConsentDetailListFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseUserConsentDetailList> call, Response<ResponseUserConsentDetailList> responseWrapper) {
        // No body or status check happens here, so a null body reaches the presenter inside the
        // Response.
        this.owner.presenter.onGetUserConsentDetailListSuccess(responseWrapper);
    }
}
