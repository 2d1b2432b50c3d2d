/*
 * Once the API client is available, builds the cheque-book request call and hands it to the
 * RequestChequesModel's executeTask under the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.cheques.RequestRequestCheques;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;

import retrofit2.Call;

public final class RequestChequesRequestCallback implements NetworkService.ServiceCallback {

    public final RequestChequesModel model;
    public final RequestRequestCheques request;
    public final RequestChequesInput input;

    public RequestChequesRequestCallback(RequestChequesModel model,
                                         RequestRequestCheques request,
                                         RequestChequesInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        Call<ResponseRequestCheques> call = bankingApi.requestChequeBook(this.request);
        // The model itself is passed as the result handler, so RequestChequesModel must fit the
        // callback type that executeTask expects; no separate callback object is kept.
        this.model.executeTask(this.input.getComponentTag().intValue(), call, this.model);
    }
}
