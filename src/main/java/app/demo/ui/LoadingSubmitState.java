/*
 * Presenter for the toggle dialogs: on submit it switches to LOADING at once, then after 1000 ms
 * on the main thread a DelayedActionRunnable with code 0 picks SUCCESS or ERROR from the result
 * value. Unlike DemoFragment.submitData, it submits an empty value too.
 */
package app.demo.ui;

import android.os.Handler;
import android.os.Looper;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Shows a loading state before resolving the simulated submit.
 */
public final class LoadingSubmitState extends SubmitPresenter {
    public final DemoFragment fragment;

    public LoadingSubmitState(DemoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubmitData(SurveyResult data) {
        changeState(SubmitPresenter.State.LOADING);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new DelayedActionRunnable(this, 0, data);
        handler.postDelayed(runnable, 1000);
    }
}
