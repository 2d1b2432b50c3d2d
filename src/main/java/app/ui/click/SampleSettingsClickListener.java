package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.GeneralSettingsFragment;
import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageProductWidgetFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * There are two targets by index: save and modify (the other screens set lambdas of their
 * own). The fragment's class must match the cast for its index, or ClassCastException is
 * thrown when the button is tapped.
 */
public final class SampleSettingsClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public SampleSettingsClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 2:
                GeneralSettingsFragment.onSaveClicked((GeneralSettingsFragment) fragment, view);
                break;
            case 3:
                ManageProductWidgetFragment.onModifyClick((ManageProductWidgetFragment) fragment, view);
                break;
            default:
                break;
        }
    }
}
