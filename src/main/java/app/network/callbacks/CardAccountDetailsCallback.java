/*
 * Relays the card account details result to the presenter of the card account model. The presenter
 * gets the Retrofit response on success and the message with the error body on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;

import retrofit2.Call;
import retrofit2.Response;

public final class CardAccountDetailsCallback implements BaseModel.BaseModelInterface<ResponseCardAccountDetail> {

    public final CardAccountModel model;

    public CardAccountDetailsCallback(CardAccountModel model) {
        this.model = model;
    }

    /**
     * The presenter is cast to CardAccountModel.CardAccountDetailsView on each call. It must
     * implement that interface, or a ClassCastException is thrown when the result arrives.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCardAccountDetail> call, Response<ResponseCardAccountDetail> response) {
        ((CardAccountModel.CardAccountDetailsView) model.presenter).onGetCardAccountDetailsSuccess(response);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        ((CardAccountModel.CardAccountDetailsView) model.presenter).onGetCardAccountDetailsFailed(message, errorObj);
    }
}
