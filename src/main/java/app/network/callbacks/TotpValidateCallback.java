/*
 * Forwards the TOTP validation outcome to the presenterAlt field of the TotpPresenter held as
 * model, reading that field on every call. Failures go with their message and error object,
 * successes with the full Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class TotpValidateCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final TotpPresenter model;

    public TotpValidateCallback(TotpPresenter model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.presenterAlt.onTotpValidateFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        model.presenterAlt.onTotpValidateSuccess(response);
    }
}
