/*
 * Forwards prepaid card results to the presenter held by the given PrepaidCardsModel: the Retrofit
 * response on success, and the message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Call;
import retrofit2.Response;

public final class PrepaidCardsCallback implements BaseModel.BaseModelInterface<ResponseGenericCards> {
    public final PrepaidCardsModel model;

    public PrepaidCardsCallback(PrepaidCardsModel prepaidCardsModel) {
        this.model = prepaidCardsModel;
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGenericCards> call, Response<ResponseGenericCards> responseWrapper) {
        // The presenter is looked up through the model when each result arrives, rather than
        // stored here.
        this.model.presenter.onGetPrepaidCardsSuccess(responseWrapper);
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.model.presenter.onGetPrepaidCardsFailed(message, errorObj);
    }
}
