package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.noAccess.NoAccessFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * Index 1 maps to the no-access page; a fragment of the wrong type for its index makes the cast
 * throw ClassCastException.
 */
public final class SampleNoAccessKycClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public SampleNoAccessKycClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only index 1 has a screen that builds this listener (the no-access page); the other
        // screens set lambdas of their own.
        switch (index) {
            case 1:
                NoAccessFragment.handleNavigateToRootClick((NoAccessFragment) fragment, view);
                break;
            default:
                break;
        }
    }
}
