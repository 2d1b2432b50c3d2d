/*
 * Relays the loan simulation screen's view calls to every attached view and holds calls made while
 * no view is attached. Each method wraps its arguments in a command and registers it with the
 * inherited viewCommands queue. It then calls the same method on each attached view. All six
 * commands use Moxy's OneExecutionStateStrategy, so the queue keeps a command only until it has
 * been delivered once. Calls made while detached wait in issue order for the next view that
 * attaches.
 */
package com.obledor.android.core.features.views.loanSimulation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoanSimulationView$$State extends MvpViewState<LoanSimulationView> implements LoanSimulationView {

    @Override
    public void showLoading() {
        // The command is built before checking for a view because it is the object kept in the
        // queue when nobody can receive the call yet.
        ViewCommand<LoanSimulationView> command = new ShowLoadingCommand();
        // beforeApply has to come before the view check: under the one-execution strategy it
        // appends the command to the queue, and skipping it would lose calls made while detached.
        viewCommands.beforeApply(command);
        // With no view the method returns here and afterApply never runs, so the command stays
        // queued. Example: calling showLoading and then hideLoading while detached leaves two
        // commands, and a view attaching later first shows and then hides the loader.
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loanSimulation.LoanSimulationView view : views) {
            view.showLoading();
        }
        // Reached only after live delivery; the strategy removes the command here so a view
        // attaching later is not shown the loader a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<LoanSimulationView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loanSimulation.LoanSimulationView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetLoanPaymentFrequenciesSuccess(ResponseLoanPaymentFrequencies response) {
        // The response is held by reference in the command and is not checked for null; whatever
        // was passed reaches the view, now or on replay.
        ViewCommand<LoanSimulationView> command = new OnGetLoanPaymentFrequenciesSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loanSimulation.LoanSimulationView view : views) {
            view.onGetLoanPaymentFrequenciesSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetLoanPaymentFrequenciesFailed(String message, ErrorObj error) {
        ViewCommand<LoanSimulationView> command = new OnGetLoanPaymentFrequenciesFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loanSimulation.LoanSimulationView view : views) {
            view.onGetLoanPaymentFrequenciesFailed(message, error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onLoanSimulationSuccess(ResponseLoanSimulation response) {
        ViewCommand<LoanSimulationView> command = new OnLoanSimulationSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loanSimulation.LoanSimulationView view : views) {
            view.onLoanSimulationSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onLoanSimulationFailed(String message, ErrorObj error) {
        ViewCommand<LoanSimulationView> command = new OnLoanSimulationFailedCommand(message, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (com.obledor.android.core.features.views.loanSimulation.LoanSimulationView view : views) {
            view.onLoanSimulationFailed(message, error);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<LoanSimulationView> {
        public ShowLoadingCommand() {
            // The string is the tag naming this command in the queue; the strategy class passed
            // with it decides when the command is kept or removed.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoanSimulationView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetLoanPaymentFrequenciesSuccessCommand extends ViewCommand<LoanSimulationView> {
        public OnGetLoanPaymentFrequenciesSuccessCommand(ResponseLoanPaymentFrequencies response) {
            super("onGetLoanPaymentFrequenciesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            mvpView.onGetLoanPaymentFrequenciesSuccess(response);
        }

        public final ResponseLoanPaymentFrequencies response;
    }

    public class OnGetLoanPaymentFrequenciesFailedCommand extends ViewCommand<LoanSimulationView> {
        public OnGetLoanPaymentFrequenciesFailedCommand(String message, ErrorObj error) {
            super("onGetLoanPaymentFrequenciesFailed", OneExecutionStateStrategy.class);
            // The message and error are stored as given, and either may be null; they are handed
            // back in the same order when the command is applied.
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            mvpView.onGetLoanPaymentFrequenciesFailed(errorMessage, errorObj);
        }

        public final String errorMessage;
        public final ErrorObj errorObj;
    }

    public class OnLoanSimulationSuccessCommand extends ViewCommand<LoanSimulationView> {
        public OnLoanSimulationSuccessCommand(ResponseLoanSimulation response) {
            super("onLoanSimulationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            mvpView.onLoanSimulationSuccess(response);
        }

        public final ResponseLoanSimulation response;
    }

    public class OnLoanSimulationFailedCommand extends ViewCommand<LoanSimulationView> {
        public OnLoanSimulationFailedCommand(String message, ErrorObj error) {
            super("onLoanSimulationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = error;
        }

        @Override
        public void apply(LoanSimulationView mvpView) {
            mvpView.onLoanSimulationFailed(errorMessage, errorObj);
        }

        public final String errorMessage;
        public final ErrorObj errorObj;
    }
}
