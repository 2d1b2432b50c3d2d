/*
 * Passes the exchanges request outcome to the ExchangesModel's presenter, which is read from the
 * model at callback time. On success the presenter gets the raw Retrofit response. On failure it
 * gets the message and ErrorObj. No state is kept beyond the model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

/**
 * {@link BaseModel.BaseModelInterface} callback for Exchange request.
 *
 */
public final class ExchangesCallback implements BaseModel.BaseModelInterface<ResponseExchanges> {

    public final ExchangesModel model;

    public ExchangesCallback(ExchangesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.presenter.onGetExchangesFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseExchanges> call, Response<ResponseExchanges> response) {
        model.presenter.onGetExchangesSuccess(response);
    }
}
