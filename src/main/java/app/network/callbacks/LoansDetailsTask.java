/*
 * Sends the loan account details request when the API service is ready and routes the result to
 * the model's detailsCallback, tagging the task with the details input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.loansAccounts.LoansAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.loans.RequestLoansAccountDetails;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;

import retrofit2.Call;

public final class LoansDetailsTask implements NetworkService.ServiceCallback {
    public final LoansAccountsModel model;
    public final RequestLoansAccountDetails request;
    public final LoansAccountsDetailsInput input;

    public LoansDetailsTask(LoansAccountsModel model,
                            RequestLoansAccountDetails request,
                            LoansAccountsDetailsInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        LoansAccountsModel obj = this.model;
        // Throws NullPointerException at once if the model is null.
        obj.getClass();
        Call<ResponseLoansAccountDetails> call = api.getLoanAccountDetails(request);
        // detailsCallback is taken from the model at this point, so a value assigned after
        // construction but before the service is created is the one used.
        obj.executeTask(input.getComponentTag(), call, obj.detailsCallback);
    }
}
