/*
 * Passes the loan product list result to the presenter of its owning LoanProductsModel: the full
 * Retrofit response on success, or the error message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;

import retrofit2.Call;
import retrofit2.Response;

public final class LoanProductsCallback implements BaseModel.BaseModelInterface<ResponseLoanProducts> {

    public final LoanProductsModel owner;


    public LoanProductsCallback(LoanProductsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskSuccess(Call<ResponseLoanProducts> apiCall, Response<ResponseLoanProducts> response) {
        owner.presenter.onGetLoanProductListSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        // Failures arrive already split into a message and an ErrorObj, and are forwarded as they
        // are.
        owner.presenter.onGetLoanProductListFailed(errorMessage, genericError);
    }
}
