/*
 * Delivers the card cancellation reasons result to the cardCancellationPresenter of the card list
 * model. On success it passes the Retrofit response, and on failure the message plus the error
 * body.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;

import retrofit2.Call;
import retrofit2.Response;

public final class CardCancellationReasonsCallback implements BaseModel.BaseModelInterface<ResponseCardCancellationReasons> {
    /**
     * Only cardCancellationPresenter is read from the model, and it must be non-null by the time a
     * result is delivered.
     */
    public final CardListModel model;

    public CardCancellationReasonsCallback(CardListModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCardCancellationReasons> call, Response<ResponseCardCancellationReasons> responseWrapper) {
        model.cardCancellationPresenter.onCardCancellationReasonsSuccess(responseWrapper);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorBody) {
        model.cardCancellationPresenter.onCardCancellationReasonsFailed(errorMessage, errorBody);
    }
}
