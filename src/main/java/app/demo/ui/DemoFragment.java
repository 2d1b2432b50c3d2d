/*
 * Demo screen whose layout wires four buttons to listeners that each open a survey dialog variant,
 * and which also provides the shared simulated submit. submitData puts the presenter into LOADING
 * and posts a SubmitTask to the main thread one second later, which toasts the result and marks
 * SUCCESS.
 */
package app.demo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.R;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Demo screen with buttons to launch each survey variant.
 */
public class DemoFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;

    public static void submitData(DemoFragment fragment, SubmitPresenter presenter, SurveyResult data) {
        // An empty result value skips the submit entirely: the presenter keeps its current state
        // and no task is posted.
        if (!data.value.isEmpty()) {
            presenter.changeState(SubmitPresenter.State.LOADING);
            Handler handler = new Handler(Looper.getMainLooper());
            SubmitTask task = new SubmitTask(fragment, data, presenter, 0);
            // 1000 ms, so LOADING stays visible for one second before SUCCESS.
            handler.postDelayed(task, 1000);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_demo, container, false);
        // Each listener gets this fragment and action code 0, the code that opens its survey
        // dialog; note the argument order differs between listener classes.
        layout.findViewById(R.id.toggle_button).setOnClickListener(new DemoDialogClickListener(this, 0));
        layout.findViewById(R.id.edittext_button).setOnClickListener(new ShareNameClickListener(this, 0));
        layout.findViewById(R.id.rating_star_button).setOnClickListener(new DemoActionClickListener(0, this));
        layout.findViewById(R.id.userinfo_button).setOnClickListener(new MultiActionClickListener(0, this));
        return layout;
    }
}
