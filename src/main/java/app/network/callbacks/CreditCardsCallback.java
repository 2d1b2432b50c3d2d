/*
 * Forwards a credit card list result to the owning CardListModel's basePresenter, which is cast to
 * CardListModel.CreditCardsListener on each call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Call;
import retrofit2.Response;

public final class CreditCardsCallback implements BaseModel.BaseModelInterface<ResponseGenericCards> {

    public final CardListModel owner;


    public CreditCardsCallback(CardListModel owner) {
        this.owner = owner;
    }

    /**
     * The cast happens at callback time, so a basePresenter that does not implement
     * CreditCardsListener fails here with a ClassCastException, after the request has already
     * completed.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGenericCards> apiCall, Response<ResponseGenericCards> response) {
        ((CardListModel.CreditCardsListener)owner.basePresenter).onCreditCardsSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        ((CardListModel.CreditCardsListener)owner.basePresenter).onCreditCardsFailed(errorMessage, genericError);
    }
}
