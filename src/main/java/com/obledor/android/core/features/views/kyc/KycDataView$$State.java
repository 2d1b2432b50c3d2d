/*
 * Records calls a presenter makes on a KYC data view and forwards them to the attached views,
 * holding them back while none are attached. The view has two request flows: loading the KYC data
 * and updating it. Each flow has a success and a failure callback, and both flows share the
 * showLoading and hideLoading calls. Every public method builds a command with its arguments and
 * passes it to the inherited command queue before delivery. It then calls each attached view and
 * marks the command applied, so the queue can keep or drop it by its strategy. The nested classes
 * store the arguments and replay the call in apply.
 */
package com.obledor.android.core.features.views.kyc;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.kyc.KycGetDataOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class KycDataView$$State extends MvpViewState<KycDataView>
        implements KycDataView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing comes first so the strategy can record the command whether or not a view is
        // present.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method stops before afterApply, leaving the command queued for
        // replay when a view attaches.
        if (this.hasNotView()) {
            return;
        } else {
            // Each view in the inherited views collection gets the same call; the raw iterator is
            // cast back to the view type.
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                KycDataView view = (KycDataView)iterator.next();
                view.hideLoading();
            }

            // Marking the command applied only after the loop lets OneExecutionStateStrategy
            // remove it once every current view has seen it.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void onKycGetDataFailed(String errorMessage, ErrorObj errorObj) {
        // The failure message and error object are captured here so that a late-attaching view
        // receives exactly the values reported by the failed load.
        OnKycGetDataFailedCommand onKycGetDataFailedCommand = new OnKycGetDataFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onKycGetDataFailedCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                KycDataView view = (KycDataView)iterator.next();
                view.onKycGetDataFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(onKycGetDataFailedCommand);
        }
    }

    @Override
    public void onKycGetDataSuccess(KycGetDataOutput output) {
        // The loaded KYC data is kept in the command so it can be handed to a view that was absent
        // when the result arrived.
        OnKycGetDataSuccessCommand onKycGetDataSuccessCommand = new OnKycGetDataSuccessCommand(output);
        this.viewCommands.beforeApply(onKycGetDataSuccessCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                KycDataView view = (KycDataView)iterator.next();
                view.onKycGetDataSuccess(output);
            }

            this.viewCommands.afterApply(onKycGetDataSuccessCommand);
        }
    }

    @Override
    public void onKycUpdateDataFailed(String errorMessage, ErrorObj errorObj) {
        // Update failures use their own command and tag, so they are replayed separately from load
        // failures.
        OnKycUpdateDataFailedCommand onKycUpdateDataFailedCommand = new OnKycUpdateDataFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onKycUpdateDataFailedCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                KycDataView view = (KycDataView)iterator.next();
                view.onKycUpdateDataFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(onKycUpdateDataFailedCommand);
        }
    }

    @Override
    public void onKycUpdateDataSuccess(GenericTransactionOutput output) {
        // The update result is held as the generic transaction output that the presenter passed
        // and is delivered unchanged on replay.
        OnKycUpdateDataSuccessCommand onKycUpdateDataSuccessCommand = new OnKycUpdateDataSuccessCommand(output);
        this.viewCommands.beforeApply(onKycUpdateDataSuccessCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                KycDataView view = (KycDataView)iterator.next();
                view.onKycUpdateDataSuccess(output);
            }

            this.viewCommands.afterApply(onKycUpdateDataSuccessCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Loading state is shared by both flows; this command does not say which request started
        // it.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                KycDataView view = (KycDataView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Stateless command; apply only repeats hideLoading on the view being restored.
     */
    public class HideLoadingCommand extends ViewCommand<KycDataView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(KycDataView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the error pair for a failed data load; the fields are public and final, set once in
     * the constructor.
     */
    public class OnKycGetDataFailedCommand extends ViewCommand<KycDataView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnKycGetDataFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onKycGetDataFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(KycDataView view) {
            view.onKycGetDataFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The field name differs from the method parameter, but it carries the same object into
     * onKycGetDataSuccess.
     */
    public class OnKycGetDataSuccessCommand extends ViewCommand<KycDataView> {
        public final KycGetDataOutput kycGetDataOutput;

        public OnKycGetDataSuccessCommand(KycGetDataOutput kycGetDataOutput) {
            super("onKycGetDataSuccess", OneExecutionStateStrategy.class);
            this.kycGetDataOutput = kycGetDataOutput;
        }

        @Override
        public void apply(KycDataView view) {
            view.onKycGetDataSuccess(this.kycGetDataOutput);
        }
    }

    /**
     * Holds the error pair for a failed update; apply passes them in the same order the view
     * method declares.
     */
    public class OnKycUpdateDataFailedCommand extends ViewCommand<KycDataView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnKycUpdateDataFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onKycUpdateDataFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(KycDataView view) {
            view.onKycUpdateDataFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Keeps the update result for replay through onKycUpdateDataSuccess.
     */
    public class OnKycUpdateDataSuccessCommand extends ViewCommand<KycDataView> {
        public final GenericTransactionOutput kycUpdateDataOutput;

        public OnKycUpdateDataSuccessCommand(GenericTransactionOutput kycUpdateDataOutput) {
            super("onKycUpdateDataSuccess", OneExecutionStateStrategy.class);
            this.kycUpdateDataOutput = kycUpdateDataOutput;
        }

        @Override
        public void apply(KycDataView view) {
            view.onKycUpdateDataSuccess(this.kycUpdateDataOutput);
        }
    }

    /**
     * Replays showLoading with no stored data.
     */
    public class ShowLoadingCommand extends ViewCommand<KycDataView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(KycDataView view) {
            view.showLoading();
        }
    }
}
