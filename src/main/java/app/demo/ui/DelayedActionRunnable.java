/*
 * Deferred completion step for the loading-style submit: posted on the main looper, it later reads
 * the survey result and moves the presenter to SUCCESS or ERROR.
 */
package app.demo.ui;

import android.widget.Toast;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Runs the deferred action selected by the action code: 0 completes the demo survey's submit
 * once the loading delay elapses.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public final Object payload;

    public DelayedActionRunnable(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Codes other than 0 match no case and do nothing.
        switch (action) {
            case 0 -> {
                LoadingSubmitState state = (LoadingSubmitState) target;
                SurveyResult data = (SurveyResult) payload;
                // Only the exact, case-sensitive string "true" leads to SUCCESS; "True", "false"
                // or an empty value all give ERROR.
                if (data.value.equals("true")) {
                    state.changeState(SubmitPresenter.State.SUCCESS);
                } else {
                    state.changeState(SubmitPresenter.State.ERROR);
                }
                // The toast follows the state change on both outcomes.
                Toast.makeText(state.fragment.getContext(), "Data Submitted: \n" + data, Toast.LENGTH_LONG).show();
            }
        }
    }
}
