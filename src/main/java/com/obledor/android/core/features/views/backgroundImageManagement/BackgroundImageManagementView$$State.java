/*
 * Passes a presenter's calls on to any attached background-image views by turning each call into a
 * Moxy command that is queued, delivered to every attached view, and then taken off the queue.
 * Each public method builds its command and hands it to viewCommands.beforeApply. If no view is
 * attached it returns early, so the command stays queued and is replayed through its apply method
 * when a view attaches. Every command uses OneExecutionStateStrategy, so afterApply removes it
 * after one delivery and later views never see it. The nested command classes keep the call's
 * arguments so that a replay passes the same values.
 */
package com.obledor.android.core.features.views.backgroundImageManagement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BackgroundImageManagementView$$State extends MvpViewState<BackgroundImageManagementView> implements BackgroundImageManagementView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the call once. With two views attached, both are hidden, and
        // then the single queued command is removed.
        for (BackgroundImageManagementView backgroundImageManagementView : this.views) {
            backgroundImageManagementView.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetBackgroundImagePathResult(String backgroundImagePath) {
        // The path is stored in the command, so a replay after a view re-attaches passes the same
        // string, null included.
        OnGetBackgroundImagePathResultCommand onGetBackgroundImagePathResultCommand = new OnGetBackgroundImagePathResultCommand(backgroundImagePath);
        this.viewCommands.beforeApply(onGetBackgroundImagePathResultCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BackgroundImageManagementView backgroundImageManagementView : this.views) {
            backgroundImageManagementView.onGetBackgroundImagePathResult(backgroundImagePath);
        }

        this.viewCommands.afterApply(onGetBackgroundImagePathResultCommand);
    }

    @Override
    public void onSetBackgroundImagePathResult(Boolean result) {
        // A null Boolean is carried as it is, so the view receives exactly what the presenter
        // passed.
        OnSetBackgroundImagePathResultCommand onSetBackgroundImagePathResultCommand = new OnSetBackgroundImagePathResultCommand(result);
        this.viewCommands.beforeApply(onSetBackgroundImagePathResultCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BackgroundImageManagementView backgroundImageManagementView : this.views) {
            backgroundImageManagementView.onSetBackgroundImagePathResult(result);
        }

        // If any view throws inside the loop above, this line is not reached and the command stays
        // queued for replay.
        this.viewCommands.afterApply(onSetBackgroundImagePathResultCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BackgroundImageManagementView backgroundImageManagementView : this.views) {
            backgroundImageManagementView.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The string tag names the view method this command mirrors. apply is what runs on replay, and
     * it calls the same method as the direct path.
     */
    public class HideLoadingCommand extends ViewCommand<BackgroundImageManagementView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.hideLoading();
        }
    }

    public class OnGetBackgroundImagePathResultCommand extends ViewCommand<BackgroundImageManagementView> {
        public final String backgroundImagePath;

        public OnGetBackgroundImagePathResultCommand(String backgroundImagePath) {
            super("onGetBackgroundImagePathResult", OneExecutionStateStrategy.class);
            this.backgroundImagePath = backgroundImagePath;
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.onGetBackgroundImagePathResult(this.backgroundImagePath);
        }
    }

    public class OnSetBackgroundImagePathResultCommand extends ViewCommand<BackgroundImageManagementView> {
        public final Boolean result;

        public OnSetBackgroundImagePathResultCommand(Boolean result) {
            super("onSetBackgroundImagePathResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.onSetBackgroundImagePathResult(this.result);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BackgroundImageManagementView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BackgroundImageManagementView backgroundImageManagementView) {
            backgroundImageManagementView.showLoading();
        }
    }
}
