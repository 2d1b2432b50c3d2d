/*
 * Forwards the release-notes load result, success or failure, from the presenter to attached views
 * through Moxy's command queue. Each method builds a ViewCommand carrying its arguments, queues it
 * with viewCommands.beforeApply, calls the attached views directly, then lets afterApply remove
 * it. Under OneExecutionStateStrategy, a result that arrives while no view is attached is held and
 * delivered once to the next view that attaches.
 */
package com.obledor.android.core.features.views.releaseNotes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ReleaseNotesView$$State extends MvpViewState<ReleaseNotesView> implements ReleaseNotesView {

    @Override
    public void onGetReleaseNotesFailed(String message, ErrorObj errorObj) {
        OnGetReleaseNotesFailedCommand onGetReleaseNotesFailedCommand = new OnGetReleaseNotesFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetReleaseNotesFailedCommand);

        // Returning here leaves the command queued, so a failure reported while the screen is
        // detached is not lost.
        if (hasNotView()) {
            return;
        }

        for (ReleaseNotesView view : views) {
            view.onGetReleaseNotesFailed(message, errorObj);
        }

        // afterApply comes after the loop, so the command leaves the queue only once every
        // attached view has had the call.
        viewCommands.afterApply(onGetReleaseNotesFailedCommand);
    }

    @Override
    public void onGetReleaseNotesSuccess(ReleaseNotesOutput response) {
        OnGetReleaseNotesSuccessCommand onGetReleaseNotesSuccessCommand = new OnGetReleaseNotesSuccessCommand(response);
        viewCommands.beforeApply(onGetReleaseNotesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ReleaseNotesView view : views) {
            view.onGetReleaseNotesSuccess(response);
        }

        viewCommands.afterApply(onGetReleaseNotesSuccessCommand);
    }

    public class OnGetReleaseNotesSuccessCommand extends ViewCommand<ReleaseNotesView> {
        public final ReleaseNotesOutput response;

        /**
         * The response is stored so that apply can replay it when no view was present at call
         * time.
         */
        public OnGetReleaseNotesSuccessCommand(ReleaseNotesOutput response) {
            super("onGetReleaseNotesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ReleaseNotesView mvpView) {
            mvpView.onGetReleaseNotesSuccess(response);
        }
    }

    public class OnGetReleaseNotesFailedCommand extends ViewCommand<ReleaseNotesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetReleaseNotesFailedCommand(String message, ErrorObj errorObj) {
            super("onGetReleaseNotesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ReleaseNotesView mvpView) {
            mvpView.onGetReleaseNotesFailed(errorMessage, errorObj);
        }
    }

}
