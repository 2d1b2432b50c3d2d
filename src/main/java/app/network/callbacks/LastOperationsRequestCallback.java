/*
 * Loads the latest operations. After NetworkService creates the API client, the stored empty
 * request is turned into a getLastOperations call. That call is handed to
 * OperationsModel.executeTask under the input's component tag, so LastOperationsCallback gets the
 * response or the failure.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;

import retrofit2.Call;

public final class LastOperationsRequestCallback implements NetworkService.ServiceCallback {


    public final OperationsModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final LastOperationsCallback listener;

    public LastOperationsRequestCallback(OperationsModel model, RequestEmpty request, BaseInput input, LastOperationsCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {

        Call<ResponseLastOperations> call = restApiService.getLastOperations(request);

        // The model, not this class, executes the call and routes its outcome to the listener.
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
