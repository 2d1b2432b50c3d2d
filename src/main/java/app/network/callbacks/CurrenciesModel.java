/*
 * Holds the currencies presenter for BaseModel network calls and declares the listener pair for
 * the currencies request. The success method takes the Retrofit response wrapper, and the failure
 * method takes a message with the error body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import retrofit2.Response;

public final class CurrenciesModel extends BaseModel {

    public final CurrenciesPresenter presenter;

    public CurrenciesModel(CurrenciesPresenter presenter) {
        this.presenter = presenter;
    }

    public interface CurrenciesListener {
        void onGetCurrenciesSuccess(Response<ResponseCurrencies> responseWrapper);

        void onGetCurrenciesFailed(String message, ErrorObj errorObj);
    }
}
