/*
 * Passes contact-loading callbacks (loading shown and hidden, fetch success and failure) to every
 * attached ContactsView, and keeps each call as a queued command for a view that is not yet
 * attached. Each public method enqueues its command through viewCommands.beforeApply, returns
 * early when no view is attached, calls the view method on each attached view, and then removes
 * the command through viewCommands.afterApply. With OneExecutionStateStrategy on every command,
 * each call is delivered once, either directly or on the next attach.
 */
package com.obledor.android.core.features.views.contacts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContactsView$$State extends MvpViewState<ContactsView> implements ContactsView {

    @Override
    public void hideLoading() {
        ViewCommand<ContactsView> command = new HideLoadingCommand();
        // Enqueuing comes before the hasNotView check, so a hide requested while detached is still
        // applied when a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // All attached views are called in turn. Once the loop ends, afterApply drops the command
        // from the queue.
        for (ContactsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetContactsFailed(String errorMessage, ErrorObj errorObj) {
        // The error arguments are kept unchanged in the command for replay. Nothing here checks
        // them for null.
        ViewCommand<ContactsView> command = new OnGetContactsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ContactsView view : views) {
            view.onGetContactsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetContactsSuccess(ResponseContentGroup responseContentGroup) {
        // The ResponseContentGroup goes into the command under the field name response and reaches
        // every attached view as the same reference.
        ViewCommand<ContactsView> command = new OnGetContactsSuccessCommand(responseContentGroup);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ContactsView view : views) {
            view.onGetContactsSuccess(responseContentGroup);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // If showLoading and hideLoading both fire while detached, a newly attached view runs them
        // in that order and ends with loading hidden.
        ViewCommand<ContactsView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ContactsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This keeps a failed contact fetch's message and error object in public final fields until
     * replay.
     */
    public class OnGetContactsFailedCommand extends ViewCommand<ContactsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetContactsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetContactsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ContactsView view) {
            view.onGetContactsFailed(errorMessage, errorObj);
        }
    }

    /**
     * This holds the successful contacts response and delivers it once to a view that attaches
     * after the call.
     */
    public class OnGetContactsSuccessCommand extends ViewCommand<ContactsView> {
        public final ResponseContentGroup response;

        public OnGetContactsSuccessCommand(ResponseContentGroup response) {
            super("onGetContactsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * This runs during replay and repeats the onGetContactsSuccess call that attached views
         * received directly.
         */
        @Override
        public void apply(ContactsView view) {
            view.onGetContactsSuccess(response);
        }
    }

    /**
     * This command has no arguments, so each queued copy replays as a plain showLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<ContactsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ContactsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContactsView view) {
            view.hideLoading();
        }
    }
}
