/*
 * A survey page with two toggle images whose listeners share this fragment's checked flags and
 * selectedValue; getStateText reports selectedValue as "true" or "false".
 */
package ui.toggle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;

import survey.page.SurveyPage;

public class ToggleFragment extends SurveyPage {

    /**
     * At most one of firstChecked and secondChecked is true, since each listener clears the other
     * flag before flipping its own.
     */
    public boolean firstChecked = false;

    public boolean secondChecked = false;

    public Boolean selectedValue = Boolean.FALSE;

    @Override
    public final String getStateText() {
        return selectedValue.toString();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_toggle_survey, container, false);

        ImageView toggleOne = viewRoot.findViewById(R.id.single_toggle_off);
        ImageView toggleTwo = viewRoot.findViewById(R.id.single_toggle_on);
        TextView state = viewRoot.findViewById(R.id.state);


        // Each listener gets the other image first and its clicked image second, so
        // single_toggle_off carries the On listener and single_toggle_on the Off listener.
        toggleOne.setOnClickListener(new ToggleOnClickListener(this, toggleTwo, toggleOne, state));
        toggleTwo.setOnClickListener(new ToggleOffClickListener(this, toggleOne, toggleTwo, state));

        return viewRoot;
    }
}
