/*
 * Records each call a presenter makes on an international-codes view as a command object and
 * forwards it to every attached view. Each public method builds a command holding its arguments
 * and hands it to the inherited command queue. It then calls the same method on each view in the
 * inherited views collection and reports the command as applied. When no view is attached, the
 * method returns before that report, so the queued command waits to be replayed. The nested
 * command classes keep the captured arguments and replay them through apply.
 */
package com.obledor.android.core.features.views.internationalCodes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.internationalCodes.InternationalCodesOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class InternationalCodesView$$State extends MvpViewState<InternationalCodesView>
        implements InternationalCodesView {

    @Override
    public void hideLoading() {
        // The command is built and queued before any view check, so it is recorded even while
        // nothing is attached.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so under OneExecutionStateStrategy the command stays
        // queued and is applied once to the next view that attaches.
        if (this.hasNotView()) {
            return;
        } else {
            // Every attached view receives the call, in the order the views collection yields
            // them.
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InternationalCodesView view = (InternationalCodesView)iterator.next();
                view.hideLoading();
            }

            // This runs only after all views were called, which lets the strategy drop the command
            // so a view attaching later does not get it again.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void onGetInternationalCodesError(String errorMessage, ErrorObj errorObj) {
        // Both the message and the error object are captured together, so a replay passes the same
        // pair, nulls included.
        OnGetInternationalCodesErrorCommand onGetInternationalCodesErrorCommand = new OnGetInternationalCodesErrorCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetInternationalCodesErrorCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InternationalCodesView view = (InternationalCodesView)iterator.next();
                view.onGetInternationalCodesError(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(onGetInternationalCodesErrorCommand);
        }
    }

    @Override
    public void onGetInternationalCodesSuccess(InternationalCodesOutput output) {
        // The command holds the same output instance the presenter passed, and a replay delivers
        // that instance.
        OnGetInternationalCodesSuccessCommand onGetInternationalCodesSuccessCommand = new OnGetInternationalCodesSuccessCommand(output);
        this.viewCommands.beforeApply(onGetInternationalCodesSuccessCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InternationalCodesView view = (InternationalCodesView)iterator.next();
                view.onGetInternationalCodesSuccess(output);
            }

            this.viewCommands.afterApply(onGetInternationalCodesSuccessCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                InternationalCodesView view = (InternationalCodesView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * No arguments are needed, so apply just repeats hideLoading on the view being restored; the
     * tag string matches the view method it replays.
     */
    public class HideLoadingCommand extends ViewCommand<InternationalCodesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InternationalCodesView view) {
            view.hideLoading();
        }
    }

    /**
     * The public final fields are fixed at construction and read back by apply, so the error a
     * late view sees is the one originally reported.
     */
    public class OnGetInternationalCodesErrorCommand extends ViewCommand<InternationalCodesView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnGetInternationalCodesErrorCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetInternationalCodesError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(InternationalCodesView view) {
            view.onGetInternationalCodesError(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetInternationalCodesSuccessCommand extends ViewCommand<InternationalCodesView> {
        public final InternationalCodesOutput output;

        public OnGetInternationalCodesSuccessCommand(InternationalCodesOutput output) {
            super("onGetInternationalCodesSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(InternationalCodesView view) {
            view.onGetInternationalCodesSuccess(this.output);
        }
    }

    /**
     * Replays showLoading; if the view attaches after both show and hide were queued, each is
     * applied in the order the queue holds them.
     */
    public class ShowLoadingCommand extends ViewCommand<InternationalCodesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InternationalCodesView view) {
            view.showLoading();
        }
    }
}
