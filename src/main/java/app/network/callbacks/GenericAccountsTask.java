/*
 * Starts the loan accounts request once the API service is ready and routes its result to the
 * LoansAccountsModel's accountsListCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import retrofit2.Call;

public final class GenericAccountsTask implements NetworkService.ServiceCallback {
    public final LoansAccountsModel model;
    public final RequestEmpty request;
    public final BaseInput input;

    public GenericAccountsTask(LoansAccountsModel model, RequestEmpty request, BaseInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        LoansAccountsModel obj = this.model;
        // Throws NullPointerException straight away when no model was given.
        obj.getClass();
        Call<ResponseGenericAccounts> call = api.getLoanAccounts(request);
        // accountsListCallback is read at this moment, so it must be assigned on the model before
        // the service is created; the input supplies the tag for the task.
        obj.executeTask(input.getComponentTag(), call, obj.accountsListCallback);
    }
}
