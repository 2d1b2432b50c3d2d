/*
 * Presenter whose submit goes through DemoFragment.submitData, passing itself so the delayed task
 * can later move this presenter to SUCCESS.
 */
package app.demo.ui;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Delegates the simulated submit to the demo fragment.
 */
public final class DirectSubmitState extends SubmitPresenter {
    public final DemoFragment fragment;

    public DirectSubmitState(DemoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubmitData(SurveyResult data) {
        DemoFragment.submitData(fragment, this, data);
    }
}
