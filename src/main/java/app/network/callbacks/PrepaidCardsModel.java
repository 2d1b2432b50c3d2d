/*
 * Holds the presenter and the callback used when the prepaid cards call is dispatched. It starts
 * no request itself.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.prepaidCards.PrepaidCardsListPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Response;

public final class PrepaidCardsModel extends BaseModel {

    public interface PrepaidCardsListener {
        void onGetPrepaidCardsFailed(String str, ErrorObj errorObj);
        void onGetPrepaidCardsSuccess(Response<ResponseGenericCards> responseWrapper);
    }

    public final PrepaidCardsListPresenter presenter;
    /**
     * This field is not final and not set in the constructor, so it stays null until assigned. The
     * dispatcher reads it when the API is ready and passes it as the result listener.
     */
    public PrepaidCardsCallback callback;

    public PrepaidCardsModel(PrepaidCardsListPresenter prepaidCardsListPresenter) {
        this.presenter = prepaidCardsListPresenter;
    }
}
