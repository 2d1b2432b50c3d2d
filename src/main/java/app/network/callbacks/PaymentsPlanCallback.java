/*
 * Requests a loan's payment plan once NetworkService has created the BankingApi service. It builds
 * the getLoanPaymentPlan call from the stored request and has the LoansPaymentsPlanModel execute
 * it under the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.loansPaymentsPlan.LoansPaymentsPlanInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.loans.RequestLoansPaymentsPlan;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import retrofit2.Call;

public final class PaymentsPlanCallback implements NetworkService.ServiceCallback {
    public final LoansPaymentsPlanModel model;
    public final RequestLoansPaymentsPlan request;
    public final LoansPaymentsPlanInput input;

    public PaymentsPlanCallback(LoansPaymentsPlanModel model,
                         RequestLoansPaymentsPlan request, LoansPaymentsPlanInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        Call<ResponsePaymentsPlan> call = service.getLoanPaymentPlan(request);
        // The model runs the call, but its delegate field is named as the receiver, so the
        // delegate gets the success or failure and the model does not.
        model.executeTask(input.getComponentTag(), call, model.delegate);
    }
}
