/*
 * Forwards the result of a card payment options request to the change-options presenter reached
 * through the card list model. The model's presenter field is read at callback time, so it must be
 * set before the request completes.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;

public final class CardPaymentOptionsCallback implements BaseModel.BaseModelInterface<ResponseCardPaymentOptions> {

    public final CardListModel model;

    public CardPaymentOptionsCallback(CardListModel cardListModel) {
        this.model = cardListModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        this.model.changeOptionsPresenter.onCardPaymentOptionsFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseCardPaymentOptions> call, retrofit2.Response<ResponseCardPaymentOptions> response) {
        // The raw response is passed on without checking its body or HTTP status.
        this.model.changeOptionsPresenter.onCardPaymentOptionsSuccess(response);
    }
}
