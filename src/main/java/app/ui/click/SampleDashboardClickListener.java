package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessesDashboardListFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;

/**
 * There are only two targets: index 0 goes to the sample screen and every other value to the
 * pending processes list. The fragment's type must match its index, or the cast throws
 * ClassCastException.
 */
public final class SampleDashboardClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public SampleDashboardClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AllComponentsSampleFragment.onSampleDashboardClick((AllComponentsSampleFragment) fragment, view);
                break;
            default:
                PendingProcessesDashboardListFragment.onSampleDashboardClick((PendingProcessesDashboardListFragment) fragment, view);
                break;
        }
    }
}
