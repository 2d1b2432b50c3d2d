/*
 * Passes the debit cards request outcome to the model's debitCardsListPresenter. The callback
 * holds no state beyond the model. It reads the presenter from the model at each callback, so the
 * presenter the model holds when the response arrives is the one notified.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

/**
 * {@link BaseModel.BaseModelInterface} callback for Debit cards request.
 *
 */
public final class DebitCardsCallback implements BaseModel.BaseModelInterface<ResponseGenericCards> {

    /**
     * Source of the presenter for both success and failure.
     */
    public final DebitCardsModel model;

    public DebitCardsCallback(DebitCardsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.debitCardsListPresenter.onGetDebitCardsFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericCards> call, Response<ResponseGenericCards> response) {
        model.debitCardsListPresenter.onGetDebitCardsSuccess(response);
    }
}
