/*
 * Relays the loan payment frequencies result of the loan simulation model to its presenter. The
 * presenter gets the Retrofit response on success and the message with the error body on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;

import retrofit2.Call;
import retrofit2.Response;

public final class LoanPaymentFrequenciesCallback implements BaseModel.BaseModelInterface<ResponseLoanPaymentFrequencies> {
    public final LoanSimulationModel model;


    public LoanPaymentFrequenciesCallback(LoanSimulationModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseLoanPaymentFrequencies> call, Response<ResponseLoanPaymentFrequencies> responseWrapper) {
        // The presenter is looked up through the model when the result arrives, not captured at
        // construction.
        model.presenter.onGetLoanPaymentFrequenciesSuccess(responseWrapper);
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorBody) {
        model.presenter.onGetLoanPaymentFrequenciesFailed(errorMessage, errorBody);
    }
}
