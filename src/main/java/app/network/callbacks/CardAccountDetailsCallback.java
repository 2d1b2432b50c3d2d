package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;

import http.Call;
import http.ResponseWrapper;

/**
 * Forwards the card account detail result to model.presenter. That presenter must implement
 * CardAccountDetailsView, or either callback throws ClassCastException.
 */
public final class CardAccountDetailsCallback implements BaseModel.BaseModelInterface<ResponseCardAccountDetail> {

    public final CardAccountDetailsModel model;

    public CardAccountDetailsCallback(CardAccountDetailsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseCardAccountDetail> call, ResponseWrapper<ResponseCardAccountDetail> response) {
        ((CardAccountDetailsModel.CardAccountDetailsView) model.presenter).onGetCardAccountDetailsSuccess(response);
    }

    @Override
    public void onTaskFailed(String message, ErrorObj errorObj) {
        ((CardAccountDetailsModel.CardAccountDetailsView) model.presenter).onGetCardAccountDetailsFailed(message, errorObj);
    }
}
