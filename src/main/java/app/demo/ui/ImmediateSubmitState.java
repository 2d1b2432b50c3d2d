package app.demo.ui;

import survey.callback.SubmitPresenter;
import survey.page.SurveyResult;

/**
 * Delegates the simulated submit of the rating dialog to the demo fragment.
 */
public final class ImmediateSubmitState extends SubmitPresenter {
    public final DemoFragment fragment;

    public ImmediateSubmitState(DemoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubmitData(SurveyResult data) {
        // Same path as DirectSubmitState: empty values are dropped, and other values succeed after
        // one second.
        DemoFragment.submitData(fragment, this, data);
    }
}
