/*
 * Reports the result of updating consents to the model's relatedUserConsentsPresenter, read when
 * the callback fires. Failures pass message and error object. Success passes the full generic
 * Retrofit response, with no status or body checks made here.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class UpdateConsentsCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final ConsentsModel model;

    public UpdateConsentsCallback(ConsentsModel consentsModel) {
        this.model = consentsModel;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.model.relatedUserConsentsPresenter.onUpdateConsentsFailed(str, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> responseWrapper) {
        this.model.relatedUserConsentsPresenter.onUpdateConsentsSuccess(responseWrapper);
    }
}
