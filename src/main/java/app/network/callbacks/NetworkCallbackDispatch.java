/*
 * Shares one service callback between two unrelated calls, choosing the call by an integer type
 * fixed at construction. The model, request and input are held as base types and cast back when
 * the service supplies the API. The caller must therefore pair them consistently with the type.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.savingProducts.RequestNewTermDeposit;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;

import retrofit2.Call;

public final class NetworkCallbackDispatch implements NetworkService.ServiceCallback {
    /**
     * 0 selects prepaid cards. Every other value, including negative ones, falls to the term
     * deposit branch.
     */
    public final int type;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    public NetworkCallbackDispatch(BaseModel baseModel, RequestObject requestObject, BaseInput baseInput, int i) {
        this.type = i;
        this.model = baseModel;
        this.request = requestObject;
        this.input = baseInput;
    }

    // Type 0 loads the prepaid cards, any other type creates a term deposit.
    @Override
    public final void onServiceCreated(BankingApi bankingApi) {
        switch (type) {
            case 0:
                // For type 0 the model must be a PrepaidCardsModel and the request a RequestEmpty,
                // or these casts throw ClassCastException.
                PrepaidCardsModel prepaidCardsModel = (PrepaidCardsModel) this.model;
                Call<ResponseGenericCards> prepaidCards = bankingApi.getPrepaidCards((RequestEmpty) this.request);
                // The model's callback field is read at this moment and handed over as the result
                // listener, so results go to whatever it holds now.
                prepaidCardsModel.executeTask(this.input.getComponentTag().intValue(), prepaidCards, prepaidCardsModel.callback);
                return;
            default:
                BaseModel baseModel = this.model;
                BaseInput baseInput = this.input;
                // In this branch the model must be a NewTermDepositModel, the request a
                // RequestNewTermDeposit and the input a NewTermDepositInput. The model also acts
                // as its own callback.
                NewTermDepositModel newTermDepositModel = (NewTermDepositModel) baseModel;
                Call<ResponseNewTermDeposit> createTermDeposit = bankingApi.createTermDeposit((RequestNewTermDeposit) this.request);
                newTermDepositModel.executeTask(((NewTermDepositInput) baseInput).getComponentTag().intValue(), createTermDeposit, newTermDepositModel);
                return;
        }
    }
}
