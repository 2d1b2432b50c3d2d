/*
 * Defers the current accounts request until NetworkService supplies the API client, then creates
 * the call and runs it through the CurrentAccountsModel so the result reaches the stored listener.
 * The model, request, input and listener are all captured at construction and used unchanged.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import retrofit2.Call;

public final class GenericAccountsRequestCallback implements NetworkService.ServiceCallback {

    public final CurrentAccountsModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final CurrentAccountsCallback listener;


    public GenericAccountsRequestCallback(CurrentAccountsModel model, RequestEmpty request, BaseInput input, CurrentAccountsCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        // Creating the Retrofit Call does not send it; the call goes to executeTask together with
        // the input's component tag.
        Call<ResponseGenericAccounts> call = service.getCurrentAccounts(request);

        model.executeTask(input.getComponentTag(),
                call,
                listener);
    }
}
