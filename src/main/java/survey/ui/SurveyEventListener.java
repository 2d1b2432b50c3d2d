package survey.ui;

import android.text.TextUtils;
import android.view.View;
import com.obledor.android.ebankitdemo.R;

import survey.callback.EventListener;
import survey.callback.SubmitPresenter;

/**
 * Listener defined to update the UI depending on the state reported by the {@link SubmitPresenter}
 */
public final class SurveyEventListener extends EventListener<SubmitPresenter.State>
{
    public final SurveyFragment fragment;

    public SurveyEventListener(SurveyFragment fragment)
    {this.fragment = fragment;}

    @Override
    public final void onEvent(Object event)
    {
        // The cases follow the declaration order of SubmitPresenter.State, so reordering that enum
        // changes what each case does. Ordinal 3 (IDLE) does nothing.
        switch (((SubmitPresenter.State) event).ordinal())
        {
            case 0:
                fragment.loadingView.setVisibility(View.VISIBLE);
                fragment.loadingView.show();
                break;
            case 2:
                // Uses the fallback string when the presenter supplied no message.
                SurveyFragment.showError(fragment, TextUtils.isEmpty(fragment.message) ?
                        fragment.getString(R.string.survey_submit_error_message) :
                        fragment.message, R.drawable.ic_survey_submit_error);
                break;
            case 1:
                SurveyFragment.showError(fragment, fragment.getString(R.string.survey_thanks_message), R.drawable.ic_survey_thanks);
                break;
            case 4:
                fragment.dismiss();
                break;
        }
    }
}
