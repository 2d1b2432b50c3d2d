/*
 * Passes the outcome of the bank list request to the secondary presenter of the owning
 * GetBankModel, forwarding the failure message with its error object, or the whole response
 * without checking the body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBanks;

import retrofit2.Call;
import retrofit2.Response;

public final class GetBanksCallback implements BaseModel.BaseModelInterface<ResponseGetBanks> {

    /**
     * secondaryPresenter is read on each result, so it must be non-null by the time the request
     * finishes.
     */
    public final GetBankModel model;

    public GetBanksCallback(GetBankModel getBankModel) {
        this.model = getBankModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.secondaryPresenter.onGetBanksFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGetBanks> call, Response<ResponseGetBanks> responseWrapper) {
        this.model.secondaryPresenter.onGetBanksSuccess(responseWrapper);
    }
}
