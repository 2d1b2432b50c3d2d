package survey.ui;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer that updates the UI whenever the survey response fragment notifies changes on the state
 * of the survey response.
 * In case we have a response, we enable the submit button, otherwise, we disable it
 */
public final class SurveyStateObserver implements Observer
{
    public final SurveyFragment fragment;

    public SurveyStateObserver(SurveyFragment fragment)
    {this.fragment = fragment;}

    @Override
    public final void update(Observable o, Object arg)
    {
        if (arg instanceof Boolean)
        {
            if ((boolean) arg)
            {
                fragment.primaryButton.enable();
            }
            else
            {
                fragment.primaryButton.disable();
            }
        }
    }
}
