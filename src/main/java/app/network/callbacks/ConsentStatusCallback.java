/*
 * Relays the consent status result to the presenter held in the consent service's presenterAlt
 * field, read from the service on each callback. Failures pass message and error object. Success
 * passes the full Retrofit response untouched, leaving status and body checks to that presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;

import retrofit2.Call;
import retrofit2.Response;

public final class ConsentStatusCallback implements BaseModel.BaseModelInterface<ResponseGetConsentStatus> {
    public final ConsentService model;

    public ConsentStatusCallback(ConsentService connectToBankModel) {
        this.model = connectToBankModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.presenterAlt.onGetConsentStatusFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGetConsentStatus> call, Response<ResponseGetConsentStatus> responseWrapper) {
        this.model.presenterAlt.onGetConsentStatusSuccess(responseWrapper);
    }
}
