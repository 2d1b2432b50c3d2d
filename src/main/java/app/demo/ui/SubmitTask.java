/*
 * Runnable posted by DemoFragment.submitData: it casts its stored fields back to the fragment,
 * result and presenter, toasts the result text, then sets SUCCESS.
 */
package app.demo.ui;

import android.widget.Toast;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Completes the simulated submit once the loading delay elapses.
 */
public final class SubmitTask implements Runnable {
    public final int action;

    public final Object fragment;
    public final Object payload;

    public final Object callback;

    public SubmitTask(Object fragment, Object payload, Object callback, int action) {
        this.action = action;
        this.fragment = fragment;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every field is typed Object, so a wrong argument surfaces only here, as a
        // ClassCastException when the task runs rather than when it is created.
        DemoFragment fg = (DemoFragment) this.fragment;
        SurveyResult data = (SurveyResult) this.payload;
        SubmitPresenter state = (SubmitPresenter) this.callback;
        Toast.makeText(fg.getContext(), "Data Submitted: \n" + data, Toast.LENGTH_LONG).show();
        // There is no ERROR path: any result that passed submitData's empty check succeeds.
        state.changeState(SubmitPresenter.State.SUCCESS);
    }
}
