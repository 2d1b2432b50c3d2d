/*
 * Relays each user-consents callback (loading on and off, fetching the user's consents, updating
 * them) to every attached UserConsentsView and keeps a replayable command for each one. A public
 * method builds its command, hands it to viewCommands.beforeApply, stops if no view is attached,
 * invokes the same method on each attached view, and then hands the command to
 * viewCommands.afterApply. Because every command uses OneExecutionStateStrategy, a call made while
 * no view is attached waits in the queue and is delivered once to the next view that attaches.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set and the viewCommands queue are inherited from MvpViewState and shared by all six
 * methods, so commands from different methods sit interleaved in one queue in call order.
 */
public class UserConsentsView$$State extends MvpViewState<UserConsentsView>
        implements UserConsentsView {

    @Override
    public void hideLoading() {
        ViewCommand<UserConsentsView> command = new HideLoadingCommand();
        // The command has to be queued before the hasNotView check. If beforeApply came after that
        // check, a call made with no view attached would be lost completely.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly. The command's apply method is used only when the
        // command is replayed from the queue.
        for (UserConsentsView view : views) {
            view.hideLoading();
        }

        // The command has now reached every attached view and is removed from the queue, so it is
        // not delivered again.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetUserConsentsFailed(String errorMessage, ErrorObj errorObj) {
        // The failure message and error object are stored in the command unchanged, ready for a
        // view that attaches later.
        ViewCommand<UserConsentsView> command = new OnGetUserConsentsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onGetUserConsentsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetUserConsentsSuccess(ConsentsListOutput consentsListOutput) {
        // The fetched ConsentsListOutput is held by reference in the command, with no copy made
        // here.
        ViewCommand<UserConsentsView> command = new OnGetUserConsentsSuccessCommand(consentsListOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onGetUserConsentsSuccess(consentsListOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onUpdateConsentsFailed(String errorMessage, ErrorObj errorObj) {
        // If an update fails while no view is attached, this command stays queued. The next view
        // to attach receives onUpdateConsentsFailed once, after any earlier queued commands.
        ViewCommand<UserConsentsView> command = new OnUpdateConsentsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onUpdateConsentsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onUpdateConsentsSuccess(GenericOutput genericOutput) {
        // For example, after showLoading, onUpdateConsentsSuccess and hideLoading all fire with no
        // view attached, a newly attached view runs them in that order and ends with loading
        // hidden.
        ViewCommand<UserConsentsView> command = new OnUpdateConsentsSuccessCommand(genericOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.onUpdateConsentsSuccess(genericOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ViewCommand<UserConsentsView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (UserConsentsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This command holds the arguments of a failed user-consents fetch in public final fields so
     * it can replay them exactly.
     */
    public class OnGetUserConsentsFailedCommand extends ViewCommand<UserConsentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetUserConsentsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag names the view method. OneExecutionStateStrategy keeps the command in the
            // queue only from beforeApply until afterApply.
            super("onGetUserConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * This is used when the queue replays the command to a view that attached later. It
         * produces the same call that the direct loop makes.
         */
        @Override
        public void apply(UserConsentsView view) {
            view.onGetUserConsentsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetUserConsentsSuccessCommand extends ViewCommand<UserConsentsView> {
        public final ConsentsListOutput consentsListOutput;

        public OnGetUserConsentsSuccessCommand(ConsentsListOutput consentsListOutput) {
            super("onGetUserConsentsSuccess", OneExecutionStateStrategy.class);
            this.consentsListOutput = consentsListOutput;
        }

        @Override
        public void apply(UserConsentsView view) {
            view.onGetUserConsentsSuccess(consentsListOutput);
        }
    }

    public class OnUpdateConsentsFailedCommand extends ViewCommand<UserConsentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnUpdateConsentsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUpdateConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UserConsentsView view) {
            view.onUpdateConsentsFailed(errorMessage, errorObj);
        }
    }

    /**
     * This carries the GenericOutput of a successful update and replays it once to a
     * later-attached view.
     */
    public class OnUpdateConsentsSuccessCommand extends ViewCommand<UserConsentsView> {
        public final GenericOutput genericOutput;

        public OnUpdateConsentsSuccessCommand(GenericOutput genericOutput) {
            super("onUpdateConsentsSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = genericOutput;
        }

        @Override
        public void apply(UserConsentsView view) {
            view.onUpdateConsentsSuccess(genericOutput);
        }
    }

    /**
     * Without arguments, every queued instance of this command replays as the same bare
     * showLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<UserConsentsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConsentsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<UserConsentsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserConsentsView view) {
            view.hideLoading();
        }
    }
}
