/*
 * Keeps the exchanges presenter for a model and declares the listener contract for exchanges
 * results.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import retrofit2.Response;

public final class ExchangesModel
extends BaseModel {
    /**
     * The presenter is final and set only by the constructor.
     */
    public final ExchangesPresenter presenter;

    public ExchangesModel(ExchangesPresenter exchangesPresenter) {
        this.presenter = exchangesPresenter;
    }

    /**
     * On success the listener gets the full Retrofit response wrapping ResponseExchanges; on
     * failure it gets a message plus an ErrorObj.
     */
    public static interface GetExchangesListener {
        public void onGetExchangesSuccess(Response<ResponseExchanges> response);

        public void onGetExchangesFailed(String message, ErrorObj error);
    }
}
