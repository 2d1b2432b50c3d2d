/*
 * Passed to NetworkService so that, once a BankingApi exists, it requests the card cancellation
 * reasons with the stored request. It then runs the call through the CardListModel's executeTask,
 * tagged with the input's component tag, which reports to the given callback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final  class CardCancellationReasonsServiceCallback implements NetworkService.ServiceCallback {

    public final CardListModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final CardCancellationReasonsCallback callback;

    public CardCancellationReasonsServiceCallback(CardListModel model, RequestEmpty request, BaseInput input, CardCancellationReasonsCallback callback) {
        this.model=model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    /**
     * Both model and input are dereferenced here, so they must be non-null when the service is
     * created.
     */
    @Override
    public void onServiceCreated(BankingApi service) {
        (model).executeTask(input.getComponentTag(), service.getCardCancellationReasons(request),
                callback
        );
    }
}
