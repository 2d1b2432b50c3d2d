/*
 * Relays the result of the KYC data request to the presenter stored in the KycDataModel's
 * getPresenter field. Success passes the full Response to onKycGetDataSuccess, and failure passes
 * the error code and ErrorObj to onKycGetDataFailed.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.kyc.ResponseKycGetData;

public final class KycGetDataCallback implements BaseModel.BaseModelInterface<ResponseKycGetData> {
    public final KycDataModel model;

    public KycGetDataCallback(KycDataModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseKycGetData> call, Response<ResponseKycGetData> response) {
        model.getPresenter.onKycGetDataSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorCode, ErrorObj errorObj) {
        model.getPresenter.onKycGetDataFailed(errorCode, errorObj);
    }
}
