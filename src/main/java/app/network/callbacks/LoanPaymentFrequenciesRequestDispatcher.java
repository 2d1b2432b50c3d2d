/*
 * Issues one of two unrelated API calls, chosen by operationType, when the BankingApi becomes
 * available. Construction only stores the model, request and input as base types. onServiceCreated
 * casts them to the concrete types of the chosen call and runs the task on the model, so the
 * caller must pass types that match the operationType given.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loanSimulation.LoanPaymentFrequenciesInput;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.loans.loanPaymentFrequencies.RequestLoanPaymentFrequencies;
import com.obledor.android.core.model.network.request.transfer.RequestSameBankTransfer;

import retrofit2.Call;

public final class LoanPaymentFrequenciesRequestDispatcher implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    /**
     * Only 0 is tested. Every other value, negatives included, selects the same bank transfer.
     */
    public final int operationType;

    public LoanPaymentFrequenciesRequestDispatcher(BaseModel model, RequestObject request, BaseInput input, int operationType) {
        this.operationType = operationType;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {

        // A raw Call lets one variable hold either branch's differently typed call.
        Call call;

        // Operation 0 fetches the loan payment frequencies; any other value makes a same bank transfer
        switch (operationType) {

            // Placing default before case 0 does not change matching, because 0 still reaches case
            // 0. The break keeps the default branch from falling through into it.
            default:
                // This branch passes the model itself as the callback. The model must therefore be
                // a SameBankTransferModel and the request a RequestSameBankTransfer, or a
                // ClassCastException is thrown.
                call = apiService.transferSameBank((RequestSameBankTransfer) request);
                ((SameBankTransferModel) model).executeTask(((SameBankTransferInput)input).getComponentTag(), call, ((SameBankTransferModel) model));
                break;

            case 0:
                // The result goes to the model's loanPaymentFrequenciesCallback field, which is
                // read at this moment. That field has to be assigned before the service is
                // created.
                call = apiService.getLoanPaymentFrequencies((RequestLoanPaymentFrequencies) request);
                ((LoanSimulationModel) model).executeTask(((LoanPaymentFrequenciesInput)input).getComponentTag(), call, ((LoanSimulationModel) model).loanPaymentFrequenciesCallback);
                break;

        }

    }
}
