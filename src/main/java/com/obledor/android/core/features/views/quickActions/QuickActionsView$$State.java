/*
 * Relays quick-action results and lists from a presenter to every attached QuickActionsView and
 * queues each call as a Moxy command, so that a detached screen catches up when it attaches. Every
 * public method builds its command, registers it with viewCommands.beforeApply, and then either
 * returns when no view is attached or loops over the views and finishes with afterApply. The six
 * commands all use OneExecutionStateStrategy, so each call is delivered once per queue entry and
 * is then discarded. The two list callbacks pass the ArrayList itself through the command, so the
 * presenter and every view share one list object.
 */
package com.obledor.android.core.features.views.quickActions;

import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class QuickActionsView$$State extends MvpViewState<QuickActionsView> implements QuickActionsView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand =  new ShowLoadingCommand();
        // Registering first is what keeps the call: the command enters the queue even when the
        // early return below follows.
        this.viewCommands.beforeApply(showLoadingCommand);

        // The else branch only makes explicit that afterApply runs just when views exist; a queued
        // command left here is later replayed and removed by the strategy.
        if(this.hasNotView()) {
            return;
        } else {
            for (QuickActionsView view : this.views) {
                view.showLoading();
            }
            // Called once after the loop rather than per view, so one call to several attached
            // views still counts as a single execution and is removed once.
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if(this.hasNotView()) {
            return;
        } else {
            for (QuickActionsView view : this.views) {
                view.hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void onUpdateQuickActionResult(boolean result, String message) {
        // The boolean result and the message are copied into final fields, so a replay reports the
        // outcome as it was at call time even if the caller's variables change.
        OnUpdateQuickActionResultCommand onUpdateQuickActionResultCommand = new OnUpdateQuickActionResultCommand(result,message);
        this.viewCommands.beforeApply(onUpdateQuickActionResultCommand);

        if(this.hasNotView()) {
            return;
        } else {
            for (QuickActionsView view : this.views) {
                view.onUpdateQuickActionResult(result, message);
            }
            this.viewCommands.afterApply(onUpdateQuickActionResultCommand);
        }
    }

    @Override
    public void onSetQuickActionsListResult(boolean result, String message) {
        // Same flow as onUpdateQuickActionResult; the two commands have different types, so a
        // replay calls the matching view method.
        OnSetQuickActionsListResultCommand onSetQuickActionsListResultCommand = new OnSetQuickActionsListResultCommand(result, message);
        this.viewCommands.beforeApply(onSetQuickActionsListResultCommand);

        if(this.hasNotView()) {
            return;
        } else {
            for (QuickActionsView view : this.views) {
                view.onSetQuickActionsListResult(result, message);
            }
            this.viewCommands.afterApply(onSetQuickActionsListResultCommand);
        }
    }

    @Override
    public void onGetAllQuickActions(ArrayList<QuickAction> allQuickActionArrayList) {
        // The command stores the list reference, not a copy: if the presenter adds to
        // allQuickActionArrayList after this call and before a detached view reattaches, the
        // replay shows the larger list.
        OnGetAllQuickActionsCommand onGetAllQuickActionsCommand = new OnGetAllQuickActionsCommand(allQuickActionArrayList);
        this.viewCommands.beforeApply(onGetAllQuickActionsCommand);

        if(this.hasNotView()) {
            return;
        } else {
            for (QuickActionsView view : this.views) {
                view.onGetAllQuickActions(allQuickActionArrayList);
            }
            this.viewCommands.afterApply(onGetAllQuickActionsCommand);
        }
    }

    @Override
    public void onGetSelectedQuickActions(ArrayList<QuickAction> selectedQuickActionArrayList) {
        // Handled like the full list, so the same sharing applies: a view receiving the replay
        // gets the current contents of selectedQuickActionArrayList.
        OnGetSelectedQuickActionsCommand onGetSelectedQuickActionsCommand = new OnGetSelectedQuickActionsCommand(selectedQuickActionArrayList);
        this.viewCommands.beforeApply(onGetSelectedQuickActionsCommand);

        if(this.hasNotView()) {
            return;
        } else {
            for (QuickActionsView view : this.views) {
                view.onGetSelectedQuickActions(selectedQuickActionArrayList);
            }
            this.viewCommands.afterApply(onGetSelectedQuickActionsCommand);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<QuickActionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(QuickActionsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<QuickActionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(QuickActionsView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds a success flag and a message for a single-item update; apply passes both back in the
     * original order.
     */
    public class OnUpdateQuickActionResultCommand extends ViewCommand<QuickActionsView> {
        public final boolean result;
        public final String message;

        public OnUpdateQuickActionResultCommand(boolean result, String message) {
            super("onUpdateQuickActionResult", OneExecutionStateStrategy.class);
            this.result = result;
            this.message = message;
        }

        public void apply(QuickActionsView view) {
            view.onUpdateQuickActionResult(this.result, this.message);
        }
    }

    /**
     * Mirrors OnUpdateQuickActionResultCommand field for field; only the name given to super and
     * the view method differ.
     */
    public class OnSetQuickActionsListResultCommand extends ViewCommand<QuickActionsView> {
        public final boolean result;
        public final String message;

        public OnSetQuickActionsListResultCommand(boolean result, String message) {
            super("onSetQuickActionsListResult", OneExecutionStateStrategy.class);
            this.result = result;
            this.message = message;
        }

        public void apply(QuickActionsView view) {
            view.onSetQuickActionsListResult(this.result, this.message);
        }
    }

    /**
     * Keeps the selected subset; a null list passed by the presenter is stored and replayed as
     * null, since nothing here checks it.
     */
    public class OnGetSelectedQuickActionsCommand extends ViewCommand<QuickActionsView> {
        public final ArrayList<QuickAction> selectedQuickActionArrayList;

        public OnGetSelectedQuickActionsCommand(ArrayList<QuickAction> selectedQuickActionArrayList) {
            super("onGetSelectedQuickActions", OneExecutionStateStrategy.class);
            this.selectedQuickActionArrayList = selectedQuickActionArrayList;
        }

        public void apply(QuickActionsView view) {
            view.onGetSelectedQuickActions(this.selectedQuickActionArrayList);
        }
    }

    /**
     * Keeps the full list of available quick actions until the queue applies it to a view.
     */
    public class OnGetAllQuickActionsCommand extends ViewCommand<QuickActionsView> {
        public final ArrayList<QuickAction> allQuickActionArrayList;

        public OnGetAllQuickActionsCommand(ArrayList<QuickAction> allQuickActionArrayList) {
            super("onGetAllQuickActions", OneExecutionStateStrategy.class);
            this.allQuickActionArrayList = allQuickActionArrayList;
        }

        public void apply(QuickActionsView view) {
            view.onGetAllQuickActions(this.allQuickActionArrayList);
        }
    }
}
