/*
 * Sits between a presenter and any number of attached OperationsFilterView instances, so calls
 * made while no view is attached are kept and delivered later rather than lost. Each view method
 * wraps its arguments in a ViewCommand, registers it with the inherited Moxy command queue,
 * forwards the call to every attached view, and then lets the queue drop it. Every command uses
 * OneExecutionStateStrategy, so a command stays queued only until it has been delivered once.
 * Loading, operation-creator and corporate-group results all follow this same path.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.operations.GetCorporateGroupsOutput;
import com.obledor.android.core.model.output.operations.GetOperationsCreatorsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OperationsFilterView$$State extends MvpViewState<OperationsFilterView> implements OperationsFilterView {

    /**
     * The order matters: the command is queued before any view sees it, and it is released only
     * after every attached view has received the call.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queueing first means that a call arriving while no view is attached survives until a
        // view attaches and the queue replays it.
        this.viewCommands.beforeApply(showLoadingCommand);

        // With no view attached, the method leaves before afterApply, so the command stays queued.
        // If showLoading is called twice with no view, both commands wait for the next view.
        if (hasNotView()) {
            return;
        }

        for(OperationsFilterView view : views) {
            view.showLoading();
        }

        // Under the one-execution strategy, this removes the command once it has been delivered,
        // so a view that attaches later does not see the loading indicator again.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(OperationsFilterView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The output object is captured in the command, so a view that attaches later receives the
     * same instance the presenter passed in.
     */
    @Override
    public void onGetOperationsCreatorsSuccess(GetOperationsCreatorsOutput operationsCreatorsOutput) {
        OnGetOperationsCreatorsSuccessCommand onGetOperationsCreatorsSuccessCommand = new OnGetOperationsCreatorsSuccessCommand(operationsCreatorsOutput);
        this.viewCommands.beforeApply(onGetOperationsCreatorsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(OperationsFilterView view : views) {
            view.onGetOperationsCreatorsSuccess(operationsCreatorsOutput);
        }

        this.viewCommands.afterApply(onGetOperationsCreatorsSuccessCommand);
    }

    /**
     * The presenter's message parameter is stored in the command's errorMessage field. Both values
     * are replayed together, even if either is null.
     */
    @Override
    public void onGetOperationsCreatorsFailed(String message, ErrorObj errorObj) {
        OnGetOperationsCreatorsFailedCommand onGetOperationsCreatorsFailedCommand = new OnGetOperationsCreatorsFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onGetOperationsCreatorsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(OperationsFilterView view : views) {
            view.onGetOperationsCreatorsFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onGetOperationsCreatorsFailedCommand);
    }

    /**
     * Delivers corporate groups the same way as operation creators, with its own command type, so
     * the two results queue and replay independently.
     */
    @Override
    public void onGetCorporateGroupsSuccess(GetCorporateGroupsOutput corporateGroupsOutput) {
        OnGetCorporateGroupsSuccessCommand onGetCorporateGroupsSuccessCommand = new OnGetCorporateGroupsSuccessCommand(corporateGroupsOutput);
        this.viewCommands.beforeApply(onGetCorporateGroupsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(OperationsFilterView view : views) {
            view.onGetCorporateGroupsSuccess(corporateGroupsOutput);
        }

        this.viewCommands.afterApply(onGetCorporateGroupsSuccessCommand);
    }

    /**
     * A failure is queued even while no view is attached, so the view shows the error once it
     * attaches and not again after that.
     */
    @Override
    public void onGetCorporateGroupsFailed(String message, ErrorObj errorObj) {
        OnGetCorporateGroupsFailedCommand onGetCorporateGroupsFailedCommand = new OnGetCorporateGroupsFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onGetCorporateGroupsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(OperationsFilterView view : views) {
            view.onGetCorporateGroupsFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onGetCorporateGroupsFailedCommand);
    }

    /**
     * The string passed to the super constructor is the command's tag in the queue, and it matches
     * the view method that apply calls.
     */
    public class ShowLoadingCommand extends ViewCommand<OperationsFilterView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsFilterView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<OperationsFilterView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsFilterView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetOperationsCreatorsSuccessCommand extends ViewCommand<OperationsFilterView> {
        /**
         * Keeps the reference handed to onGetOperationsCreatorsSuccess, so changes made to that
         * object before replay are what the view sees.
         */
        public final GetOperationsCreatorsOutput operationsCreatorsOutput;
        public OnGetOperationsCreatorsSuccessCommand(GetOperationsCreatorsOutput operationsCreatorsOutput) {
            super("onGetOperationsCreatorsSuccess", OneExecutionStateStrategy.class);
            this.operationsCreatorsOutput = operationsCreatorsOutput;
        }

        @Override
        public void apply(OperationsFilterView mvpView) {
            mvpView.onGetOperationsCreatorsSuccess(operationsCreatorsOutput);
        }
    }

    /**
     * Carries a failure's message and error object through the queue until a view can receive
     * them.
     */
    public class OnGetOperationsCreatorsFailedCommand extends ViewCommand<OperationsFilterView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnGetOperationsCreatorsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationsCreatorsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OperationsFilterView mvpView) {
            mvpView.onGetOperationsCreatorsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the corporate-groups result for replay.
     */
    public class OnGetCorporateGroupsSuccessCommand extends ViewCommand<OperationsFilterView> {
        public final GetCorporateGroupsOutput corporateGroupsOutput;
        public OnGetCorporateGroupsSuccessCommand(GetCorporateGroupsOutput corporateGroupsOutput) {
            super("onGetCorporateGroupsSuccess", OneExecutionStateStrategy.class);
            this.corporateGroupsOutput = corporateGroupsOutput;
        }

        @Override
        public void apply(OperationsFilterView mvpView) {
            mvpView.onGetCorporateGroupsSuccess(corporateGroupsOutput);
        }
    }

    /**
     * Same structure as the operation-creators failure command, but it calls the corporate-groups
     * failure method on replay.
     */
    public class OnGetCorporateGroupsFailedCommand extends ViewCommand<OperationsFilterView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnGetCorporateGroupsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCorporateGroupsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(OperationsFilterView mvpView) {
            mvpView.onGetCorporateGroupsFailed(errorMessage, errorObj);
        }
    }
}
