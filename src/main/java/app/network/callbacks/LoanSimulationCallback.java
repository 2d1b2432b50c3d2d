/*
 * Result callback for a loan simulation request that forwards failure details or the full Retrofit
 * response to the owning LoanSimulationModel's secondaryPresenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;

import retrofit2.Call;
import retrofit2.Response;

public final class LoanSimulationCallback implements BaseModel.BaseModelInterface<ResponseLoanSimulation> {

    public final LoanSimulationModel owner;

    public LoanSimulationCallback(LoanSimulationModel owner) {
        this.owner = owner;
    }

    /**
     * secondaryPresenter is read when the result arrives, not at construction, so the owner must
     * have that field set by then; the Call argument on success is not used.
     */
    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        owner.secondaryPresenter.onLoanSimulationFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(
            Call<ResponseLoanSimulation> apiServiceCall,
            Response<ResponseLoanSimulation> response
    ) {
        owner.secondaryPresenter.onLoanSimulationSuccess(response);
    }
}
