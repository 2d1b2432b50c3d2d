/*
 * Requests loan payment frequencies and loan simulations for a view and passes each outcome back
 * to it. Both public entry points follow the same steps. A null input is rejected with a localized
 * error of code "5". Otherwise the method stores the component tag, creates the shared
 * LoanSimulationModel on first use, shows loading if no tasks are pending for that tag, attaches a
 * fresh model callback, builds the request from the input and dispatches it through NetworkService
 * with merged custom headers. Each success or failure callback hides loading once nothing remains
 * pending for the stored tag, then forwards the body, null or the error to the matching view
 * method.
 */
package com.obledor.android.core.features.presenters.loanSimulation;

import app.network.callbacks.LoanPaymentFrequenciesCallback;
import app.network.callbacks.LoanPaymentFrequenciesRequestDispatcher;
import app.network.callbacks.LoanSimulationCallback;
import app.network.callbacks.LoanSimulationModel;
import app.network.callbacks.RequestDispatcher;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loanSimulation.LoanSimulationView;
import com.obledor.android.core.model.input.loanSimulation.LoanPaymentFrequenciesInput;
import com.obledor.android.core.model.input.loanSimulation.MakeLoanSimulationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.loans.loanPaymentFrequencies.RequestLoanPaymentFrequencies;
import com.obledor.android.core.model.network.request.loans.loanSimulation.RequestLoanSimulation;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoanSimulationPresenter<T extends LoanSimulationView> extends BasePresenter<T>
        implements LoanSimulationModel.LoanPaymentFrequenciesCallback, LoanSimulationModel.LoanSimulationCallback {

    private static final String TAG = "LoanSimulationPresenter";
    private LoanSimulationModel loanSimulationModel;
    /**
     * Shared by both flows and set by whichever request started last; every callback checks
     * pending tasks against this value.
     */
    private Integer componentTag;


    //region Get Loan Payment Frequencies

    /**
     * Get Loan Payment Frequencies.
     */
    public void getLoanPaymentFrequencies(LoanPaymentFrequenciesInput loanPaymentFrequenciesInput) {
        if (loanPaymentFrequenciesInput != null) {
            componentTag = loanPaymentFrequenciesInput.getComponentTag();
            if (loanSimulationModel == null) {
                // The presenter is passed as both constructor arguments; it implements both
                // LoanSimulationModel callback interfaces.
                loanSimulationModel = new LoanSimulationModel(this, this);
            }
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Only the frequencies callback field is replaced here, and the simulation callback
            // field is left as it was.
            loanSimulationModel.loanPaymentFrequenciesCallback = new LoanPaymentFrequenciesCallback(loanSimulationModel);
            RequestLoanPaymentFrequencies requestLoanPaymentFrequencies = new RequestLoanPaymentFrequencies(
                    loanPaymentFrequenciesInput.getExtendedProperties(), loanPaymentFrequenciesInput.getLoanProductId());
            // Headers are a null base map merged with the caller's custom extra headers.
            HashMap headers = BaseModel.mergeMaps(null, loanPaymentFrequenciesInput.getCustomExtraHeaders());
            // The frequency request is sent with the flag set to true, unlike the simulation
            // request below.
            NetworkService.getInstance().createWithCallback(headers, true,
                    new LoanPaymentFrequenciesRequestDispatcher(loanSimulationModel, requestLoanPaymentFrequencies,
                            loanPaymentFrequenciesInput, 0));
        } else {
            // A null input is reported as error code "5", with the same localized message in the
            // ErrorObj and the message argument.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onGetLoanPaymentFrequenciesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Used to clean cache
     */
    public void cleanCacheLoanPaymentFrequencies() {
        // Drops the cached response stored under the payment-frequencies path.
        NetworkService.cleanResponseFromCache("private/loans/getloanpaymentfrequencies");
    }

    @Override
    public void onGetLoanPaymentFrequenciesSuccess(Response<ResponseLoanPaymentFrequencies> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A non-null wrapper has its body forwarded as is, so the view can still receive null if
        // the body is empty; a null wrapper sends null directly.
        if (wrapper != null) {
            getViewState().onGetLoanPaymentFrequenciesSuccess(wrapper.body());
        } else {
            getViewState().onGetLoanPaymentFrequenciesSuccess(null);
        }
    }

    @Override
    public void onGetLoanPaymentFrequenciesFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The failure is forwarded unchanged after the loading check.
        getViewState().onGetLoanPaymentFrequenciesFailed(errorMessage, errorObj);
    }

    //endregion

    //region Loan Simulation

    public void makeLoanSimulation(MakeLoanSimulationInput makeLoanSimulationInput) {
        if (makeLoanSimulationInput != null) {
            componentTag = makeLoanSimulationInput.getComponentTag();
            // Uses the same model instance as the frequency flow when that flow ran first.
            if (loanSimulationModel == null) {
                loanSimulationModel = new LoanSimulationModel(this, this);
            }
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Only the simulation callback field is replaced, so an in-flight frequency request
            // keeps its callback.
            loanSimulationModel.loanSimulationCallback = new LoanSimulationCallback(loanSimulationModel);
            // The request takes fourteen input values positionally, from extended properties to
            // current payment index; their order has to match RequestLoanSimulation's constructor
            // parameters, or values land in the wrong fields.
            RequestLoanSimulation requestLoanSimulation = new RequestLoanSimulation(
                    makeLoanSimulationInput.getExtendedProperties(), makeLoanSimulationInput.getLoanTypeId(),
                    makeLoanSimulationInput.getCurrencyId(), makeLoanSimulationInput.getProductId(),
                    makeLoanSimulationInput.getAccountNumber(), makeLoanSimulationInput.getLoanAmount(),
                    makeLoanSimulationInput.getLoanDuration(), makeLoanSimulationInput.getPaymentFrequency(),
                    makeLoanSimulationInput.getInterestOnlyPeriodDuration(), makeLoanSimulationInput.getCollateralValue(),
                    makeLoanSimulationInput.getInitialPayment(), makeLoanSimulationInput.getBalloonPayment(),
                    makeLoanSimulationInput.getStartDate(), makeLoanSimulationInput.getCurrentPaymentIndex());
            HashMap headers = BaseModel.mergeMaps(null, makeLoanSimulationInput.getCustomExtraHeaders());
            // The simulation request is sent with the flag set to false, while the frequency
            // request uses true.
            NetworkService.getInstance().createWithCallback(headers, false,
                    new RequestDispatcher(loanSimulationModel, requestLoanSimulation, makeLoanSimulationInput, 0));
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),
                    null, false);
            // The error goes to the view's simulation-failure method rather than the frequency
            // one.
            getViewState().onLoanSimulationFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }


    @Override
    public void onLoanSimulationSuccess(Response<ResponseLoanSimulation> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As with frequencies, the body is forwarded unchanged, and a null wrapper becomes a null
        // result for the view.
        if (wrapper != null) {
            getViewState().onLoanSimulationSuccess(wrapper.body());
        } else {
            getViewState().onLoanSimulationSuccess(null);
        }
    }

    @Override
    public void onLoanSimulationFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The error message and ErrorObj reach the view exactly as the model supplied them.
        getViewState().onLoanSimulationFailed(errorMessage, errorObj);
    }

    //endregion
}
