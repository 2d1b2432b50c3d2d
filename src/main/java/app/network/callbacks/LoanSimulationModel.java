package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.loanSimulation.LoanSimulationPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;

import retrofit2.Response;

/**
 * Interactor for handling requests regarding the loan simulation
 */
public final class LoanSimulationModel extends BaseModel {

    public final LoanSimulationPresenter presenter;
    public final LoanSimulationPresenter secondaryPresenter;

    public LoanSimulationModel(LoanSimulationPresenter presenter, LoanSimulationPresenter secondaryPresenter) {
        this.presenter = presenter;
        this.secondaryPresenter = secondaryPresenter;
    }


    /**
     * The constructor leaves these null. RequestDispatcher and
     * LoanPaymentFrequenciesRequestDispatcher pass them straight to executeTask, so they must be
     * assigned before either dispatcher runs.
     */
    public app.network.callbacks.LoanSimulationCallback loanSimulationCallback;
    public app.network.callbacks.LoanPaymentFrequenciesCallback loanPaymentFrequenciesCallback;


    /**
     * Callback that manages the response returned when the service call is executed for make a loan simulation
     */
    public interface LoanSimulationCallback {
        /**
         * Receives the whole Retrofit Response, so the HTTP status and headers are available along
         * with the body.
         */
        void onLoanSimulationSuccess(Response<ResponseLoanSimulation> content);

        void onLoanSimulationFailed(String label, ErrorObj error);
    }

    /**
     * Callback that manages the response returned when the service call is executed for get the available
     * periods/frequencies of a loan
     */
    public interface LoanPaymentFrequenciesCallback {
        void onGetLoanPaymentFrequenciesSuccess(Response<ResponseLoanPaymentFrequencies> content);

        void onGetLoanPaymentFrequenciesFailed(String label, ErrorObj error);
    }

}
