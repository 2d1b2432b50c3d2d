/*
 * Fetches a filtered list of operations once NetworkService provides the API client. The
 * RequestOperationsList built for the OperationHistoricFilterInput becomes a getOperationsList
 * call. OperationsModel runs that call under the input's component tag, with
 * OperationsFilterCallback as listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.operations.RequestOperationsList;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import retrofit2.Call;

public final class OperationsListRequestCallback implements NetworkService.ServiceCallback {

    public final OperationsModel model;
    public final RequestOperationsList request;
    public final OperationHistoricFilterInput input;
    public final OperationsFilterCallback listener;

    public OperationsListRequestCallback(OperationsModel model, RequestOperationsList request, OperationHistoricFilterInput input, OperationsFilterCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {

        // The filter values travel inside request; the input supplies only the tag used on the
        // next step.
        Call<ResponseOperationsList> call = restApiService.getOperationsList(request);

        model.executeTask(input.getComponentTag(), call, listener);
    }
}
