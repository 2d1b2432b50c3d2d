/*
 * Buffers and broadcasts, for a widget-management view, the outcomes of widget work: loading
 * state, fetch, insert, modify and delete results, enabled flags, and database-store results.
 * Every interface method wraps its arguments in a matching inner command and registers it with the
 * shared viewCommands queue via beforeApply. It then invokes the same method on each view in views
 * and finishes with afterApply. Each command carries its method name and
 * OneExecutionStateStrategy. A call made while no view is attached is kept and delivered once to
 * the next view, then removed. Queued commands are replayed in the order they were added.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ManageWidgetsView$$State extends MvpViewState<ManageWidgetsView> implements ManageWidgetsView {

    @Override
    public void areFavouritesWidgetsEnabled(boolean nsEnabled) {
        // nsEnabled is stored in the command's enabled field. If false and then true are reported
        // while detached, both commands stay queued and the next view receives false and then
        // true, ending on true.
        AreFavouritesWidgetsEnabledCommand areFavouritesWidgetsEnabledCommand = new AreFavouritesWidgetsEnabledCommand(nsEnabled);
        viewCommands.beforeApply(areFavouritesWidgetsEnabledCommand);

        // With no view attached the method returns here, leaving the command queued. afterApply is
        // skipped, so nothing removes the command until a view has received it.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly rather than through the command's apply. With two
        // views attached, both see it before the single afterApply runs.
        for(ManageWidgetsView view: views) {
            view.areFavouritesWidgetsEnabled(nsEnabled);
        }

        viewCommands.afterApply(areFavouritesWidgetsEnabledCommand);
    }

    @Override
    public void areProductsWidgetsEnabled(boolean nsEnabled) {
        // Follows the favourites-flag pattern but feeds areProductsWidgetsEnabled. The two flags
        // are separate commands and never replace each other in the queue.
        AreProductsWidgetsEnabledCommand areProductsWidgetsEnabledCommand = new AreProductsWidgetsEnabledCommand(nsEnabled);
        viewCommands.beforeApply(areProductsWidgetsEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.areProductsWidgetsEnabled(nsEnabled);
        }

        viewCommands.afterApply(areProductsWidgetsEnabledCommand);
    }

    @Override
    public void hideLoading() {
        // Example: showLoading then hideLoading arrive while detached and queue two commands. On
        // attach, the view gets showLoading and then hideLoading, ending hidden, and both commands
        // are removed.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteWidgetFailed(String errorMessage, ErrorObj errorObj) {
        // The error message and ErrorObj are kept in the command, so a delete failure reported
        // while detached still reaches the next attached view once.
        OnDeleteWidgetFailedCommand onDeleteWidgetFailedCommand = new OnDeleteWidgetFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDeleteWidgetFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onDeleteWidgetFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDeleteWidgetFailedCommand);
    }

    @Override
    public void onDeleteWidgetSuccess(ResponsePreLoginWidgets response) {
        // The ResponsePreLoginWidgets result travels inside the command. A delete that completes
        // while no view is attached is still delivered on the next attach.
        OnDeleteWidgetSuccessCommand onDeleteWidgetSuccessCommand = new OnDeleteWidgetSuccessCommand(response);
        viewCommands.beforeApply(onDeleteWidgetSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onDeleteWidgetSuccess(response);
        }

        viewCommands.afterApply(onDeleteWidgetSuccessCommand);
    }

    @Override
    public void onGetWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        // A fetch failure is delivered once. After the attached views have handled it, afterApply
        // drops it, so a later reattach does not see the error again.
        OnGetWidgetsFailedCommand onGetWidgetsFailedCommand = new OnGetWidgetsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetWidgetsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onGetWidgetsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetWidgetsFailedCommand);
    }

    @Override
    public void onInsertWidgetFailed(String errorMessage, ErrorObj errorObj) {
        // Insert failures are queued separately from delete and modify failures, each under its
        // own command name.
        OnInsertWidgetFailedCommand onInsertWidgetFailedCommand = new OnInsertWidgetFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onInsertWidgetFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onInsertWidgetFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onInsertWidgetFailedCommand);
    }

    @Override
    public void onInsertWidgetSuccess(ResponsePreLoginWidgets response) {
        // The response is passed to the views unchanged, both now and on any replay from the
        // queue.
        OnInsertWidgetSuccessCommand onInsertWidgetSuccessCommand = new OnInsertWidgetSuccessCommand(response);
        viewCommands.beforeApply(onInsertWidgetSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onInsertWidgetSuccess(response);
        }

        viewCommands.afterApply(onInsertWidgetSuccessCommand);
    }

    @Override
    public void onModifyWidgetFailed(String errorMessage, ErrorObj errorObj) {
        // The same flow as the other failure methods: queue first, then deliver, then let the
        // strategy remove the command.
        OnModifyWidgetFailedCommand onModifyWidgetFailedCommand = new OnModifyWidgetFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onModifyWidgetFailedCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onModifyWidgetFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onModifyWidgetFailedCommand);
    }

    @Override
    public void onModifyWidgetSuccess(ResponsePreLoginWidgets response) {
        // Carries the modify result. If several modify results pile up while detached, each one is
        // replayed in turn and none is merged.
        OnModifyWidgetSuccessCommand onModifyWidgetSuccessCommand = new OnModifyWidgetSuccessCommand(response);
        viewCommands.beforeApply(onModifyWidgetSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onModifyWidgetSuccess(response);
        }

        viewCommands.afterApply(onModifyWidgetSuccessCommand);
    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {
        // result is a boxed Boolean, so null is accepted, stored and forwarded to the views
        // unchanged.
        OnStoredProductsIdWidgetsInDatabaseResultCommand onStoredProductsIdWidgetsInDatabaseResultCommand = new OnStoredProductsIdWidgetsInDatabaseResultCommand(result);
        viewCommands.beforeApply(onStoredProductsIdWidgetsInDatabaseResultCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onStoredProductsIdWidgetsInDatabaseResult(result);
        }

        viewCommands.afterApply(onStoredProductsIdWidgetsInDatabaseResultCommand);
    }

    @Override
    public void onStoredWidgetsInDatabaseResult(Boolean result) {
        // Uses a separate command from the products-id store result, so the two database outcomes
        // are queued and replayed independently.
        OnStoredWidgetsInDatabaseResultCommand onStoredWidgetsInDatabaseResultCommand = new OnStoredWidgetsInDatabaseResultCommand(result);
        viewCommands.beforeApply(onStoredWidgetsInDatabaseResultCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.onStoredWidgetsInDatabaseResult(result);
        }

        viewCommands.afterApply(onStoredWidgetsInDatabaseResultCommand);
    }

    @Override
    public void setWidgetsEnabledResult(boolean nsEnabled) {
        // The argument named nsEnabled is kept in the command field result, and apply hands that
        // field back to setWidgetsEnabledResult.
        SetWidgetsEnabledResultCommand setWidgetsEnabledResultCommand = new SetWidgetsEnabledResultCommand(nsEnabled);
        viewCommands.beforeApply(setWidgetsEnabledResultCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.setWidgetsEnabledResult(nsEnabled);
        }

        viewCommands.afterApply(setWidgetsEnabledResultCommand);
    }

    @Override
    public void showLoading() {
        // Registered before the view check like every other call, so a loading indicator requested
        // while detached is shown when a view attaches.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(ManageWidgetsView view: views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Carries a failed fetch's message and error object. Its apply repeats the call with them when
     * the queue replays it.
     */
    public class OnGetWidgetsFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetWidgetsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetWidgetsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onGetWidgetsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the flag in enabled. The name given to super matches the view method, and the
     * strategy class decides when the command is queued and removed.
     */
    public class AreProductsWidgetsEnabledCommand extends ViewCommand<ManageWidgetsView> {
        public final boolean enabled;

        public AreProductsWidgetsEnabledCommand(boolean nsEnabled) {
            super("areProductsWidgetsEnabled", OneExecutionStateStrategy.class);
            this.enabled = nsEnabled;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.areProductsWidgetsEnabled(enabled);
        }
    }

    public class AreFavouritesWidgetsEnabledCommand extends ViewCommand<ManageWidgetsView> {
        public final boolean enabled;

        public AreFavouritesWidgetsEnabledCommand(boolean nsEnabled) {
            super("areFavouritesWidgetsEnabled", OneExecutionStateStrategy.class);
            this.enabled = nsEnabled;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.areFavouritesWidgetsEnabled(enabled);
        }
    }

    /**
     * The field is named result although it is filled from the nsEnabled argument.
     */
    public class SetWidgetsEnabledResultCommand extends ViewCommand<ManageWidgetsView> {
        public final boolean result;

        public SetWidgetsEnabledResultCommand(boolean nsEnabled) {
            super("setWidgetsEnabledResult", OneExecutionStateStrategy.class);
            this.result = nsEnabled;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.setWidgetsEnabledResult(result);
        }
    }

    /**
     * Keeps the insert response so a replay calls onInsertWidgetSuccess with the same object.
     */
    public class OnInsertWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets response;

        public OnInsertWidgetSuccessCommand(ResponsePreLoginWidgets response) {
            super("onInsertWidgetSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onInsertWidgetSuccess(response);
        }
    }

    public class OnInsertWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnInsertWidgetFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onInsertWidgetFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onInsertWidgetFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the modify response for replay. Apply performs no checks, so a null response is passed
     * on as is.
     */
    public class OnModifyWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets response;

        public OnModifyWidgetSuccessCommand(ResponsePreLoginWidgets response) {
            super("onModifyWidgetSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onModifyWidgetSuccess(response);
        }
    }

    public class OnModifyWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnModifyWidgetFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onModifyWidgetFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onModifyWidgetFailed(errorMessage, errorObj);
        }
    }

    public class OnDeleteWidgetSuccessCommand extends ViewCommand<ManageWidgetsView> {
        public final ResponsePreLoginWidgets response;

        public OnDeleteWidgetSuccessCommand(ResponsePreLoginWidgets response) {
            super("onDeleteWidgetSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onDeleteWidgetSuccess(response);
        }
    }

    /**
     * Stores the delete error pair exactly as received for a later apply.
     */
    public class OnDeleteWidgetFailedCommand extends ViewCommand<ManageWidgetsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnDeleteWidgetFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteWidgetFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onDeleteWidgetFailed(errorMessage, errorObj);
        }
    }

    /**
     * The result is a boxed Boolean, kept even when null, and replayed through
     * onStoredWidgetsInDatabaseResult.
     */
    public class OnStoredWidgetsInDatabaseResultCommand extends ViewCommand<ManageWidgetsView> {
        public final Boolean result;

        public OnStoredWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onStoredWidgetsInDatabaseResult(result);
        }
    }

    /**
     * Mirrors the widgets store-result command but targets
     * onStoredProductsIdWidgetsInDatabaseResult.
     */
    public class OnStoredProductsIdWidgetsInDatabaseResultCommand extends ViewCommand<ManageWidgetsView> {
        public final Boolean result;

        public OnStoredProductsIdWidgetsInDatabaseResultCommand(Boolean result) {
            super("onStoredProductsIdWidgetsInDatabaseResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.onStoredProductsIdWidgetsInDatabaseResult(result);
        }
    }

    /**
     * Has no fields. Replaying it only repeats the showLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<ManageWidgetsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Has no fields either. Its replay order relative to ShowLoadingCommand decides whether the
     * view ends showing or hiding the indicator.
     */
    public class HideLoadingCommand extends ViewCommand<ManageWidgetsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ManageWidgetsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
