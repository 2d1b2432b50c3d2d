/*
 * Issues the loan products request once the API becomes available, passing the call to the model's
 * executeTask under the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.loanProducts.LoanProductInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.loans.loanProducts.RequestLoanProducts;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;

public final class LoanProductsRequestTask implements NetworkService.ServiceCallback {

    public final LoanProductsModel model;
    public final RequestLoanProducts request;
    public final LoanProductInput input;

    public LoanProductsRequestTask(LoanProductsModel model, RequestLoanProducts request, LoanProductInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        retrofit2.Call<ResponseLoanProducts> call = api.getLoanProducts(request);
        // The model's listener field is read at run time, so whichever callback is assigned at
        // that moment receives the result, not one fixed when the task was built.
        model.executeTask(input.getComponentTag(), call, model.listener);
    }

}
