/*
 * Once the BankingApi service exists, this creates the cheque types call from the empty request
 * and runs it through ChequeTypesModel. The model is passed both as the executor and as the
 * listener, so it receives its own success or failure.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

public final class ChequeTypesRequestCallback implements NetworkService.ServiceCallback {
    public final ChequeTypesModel model;
    public final RequestEmpty request;
    public final BaseInput input;

    public ChequeTypesRequestCallback(final ChequeTypesModel model, final RequestEmpty request, final BaseInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(final BankingApi service) {
        final retrofit2.Call<ResponseChequeTypes> chequeTypesCall = service.getChequeTypes(request);
        // The model appears twice: it runs the task and it also receives the result.
        model.executeTask(input.getComponentTag(), chequeTypesCall, model);
    }
}
