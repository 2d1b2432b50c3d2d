/*
 * Forwards a currencies request's result to the presenter of the owning CurrenciesModel. The
 * failure path gives onGetCurrenciesFailed the message and error object, and the success path
 * gives onGetCurrenciesSuccess the full Retrofit response; the presenter is looked up through the
 * owner each time.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import retrofit2.Call;
import retrofit2.Response;

public final class CurrenciesCallback implements BaseModel.BaseModelInterface<ResponseCurrencies> {
    public final CurrenciesModel owner;

    public CurrenciesCallback(CurrenciesModel currenciesModel) {
        this.owner = currenciesModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.owner.presenter.onGetCurrenciesFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseCurrencies> call, Response<ResponseCurrencies> response) {
        this.owner.presenter.onGetCurrenciesSuccess(response);
    }
}
