/*
 * Sends a card cancellation request and passes its outcome to a presenter. createCardCancellation
 * builds the request body from the input and merges the caller's headers with the input's own. It
 * then gives NetworkService a MultiRequestTask with request code 0. That task casts this model
 * back, calls cancelCard and runs the call with this model as the listener. So the model both
 * starts the request and implements BaseModelInterface, and it forwards failure and success to the
 * presenter unchanged.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.creditCards.cardCancellation.CardCancellationPresenter;
import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cardCancellation.RequestCardCancellation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

/**
 * Model to call the CardCancellation service
 *
 */
public final class CardCancellationModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGeneric> {

    /**
     * Receives every outcome of the request; assigned once in the constructor.
     */
    public final CardCancellationPresenter presenter;

    public CardCancellationModel(CardCancellationPresenter presenter) {
        this.presenter = presenter;
    }

    public void createCardCancellation(HashMap<String, String> extraHeaders, CardCancellationInput input) {
        // Only the card number, reason and extended properties of the input go into the request
        // body.
        RequestCardCancellation request = new RequestCardCancellation(input.getCardNumber(), input.getReason(), input.getExtendedProperties());
        HashMap<String, String> headersMap = BaseModel.mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        // Code 0 selects the card cancellation branch of MultiRequestTask, which also needs the
        // input as its extra argument so it can read the component tag.
        NetworkService.getInstance().createWithCallback(headersMap, false, new MultiRequestTask(this, request, input, 0));
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        presenter.onCardCancellationFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        presenter.onCardCancellationSuccess(response);
    }

    /**
     * Listener/Callback for CardCancellation related request
     */
    public interface CardCancellationListener {

        void onCardCancellationSuccess(Response<ResponseGeneric> response);

        void onCardCancellationFailed(String message, ErrorObj error);
    }
}
