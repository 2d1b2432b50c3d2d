package app.demo.ui;

import android.widget.Toast;

import java.io.IOException;

import http.Callback;
import http.CallWrapper;
import http.ResponseWrapper;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Either completes the simulated submit once the loading delay elapses, or delivers a call result to its callback.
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
        Object cb = this.callback;
        Object model = this.payload;
        Object grp = this.fragment;
        switch (action) {
            case 0 -> {
                DemoFragment fg = (DemoFragment) grp;
                SurveyResult data = (SurveyResult) model;
                SubmitPresenter state = (SubmitPresenter) cb;
                Toast.makeText(fg.getContext(), "Data Submitted: \n" + data, Toast.LENGTH_LONG).show();
                // The toast is shown before SUCCESS, and this path never sets ERROR.
                state.changeState(SubmitPresenter.State.SUCCESS);
            }
            default -> {
                CallWrapper.AsyncCall call = ((CallWrapper.AsyncCall.Worker) grp).outer;
                // A canceled call gets an IOException with the message "Canceled" instead of the
                // stored response.
                if (call.delegate.isCanceled()) {
                    Callback callback = (Callback) model;
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    Callback callback = (Callback) model;
                    ResponseWrapper response = (ResponseWrapper) cb;
                    callback.onResponse(call, response);
                }
            }
        }
    }
}
