/*
 * Survey page showing a single switch. onCreateView inflates the layout, keeps the switch in a
 * field and attaches a ToggleCheckListener, while getStateText reports the checked state as text.
 * getStateText depends on onCreateView having run first, since the field is null until then.
 */
package app.demo.ui;

import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.ebankitdemo.R;

import survey.page.SurveyPage;

/**
 * Hosts the {@link EbkToggle} demo switch inside the survey dialog.
 */
public class ToggleFragment extends SurveyPage {
    public EbkToggle toggle;

    @Override
    public final String getStateText() {
        EbkToggle switcher = toggle;
        boolean state = switcher.isChecked();
        // String.valueOf gives exactly "true" or "false", matching the text that
        // DelayedActionRunnable compares against for SUCCESS.
        return String.valueOf(state);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_toggle, container, false);
        toggle = layout.findViewById(R.id.toggle);
        ToggleCheckListener listener = new ToggleCheckListener(this);
        // The listener holds this fragment, so every switch change reaches notifyValueChanged.
        toggle.setOnCheckedChangeListener(listener);
        return layout;
    }
}
