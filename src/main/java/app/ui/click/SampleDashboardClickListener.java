package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessesDashboardListFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * One target: every index goes to the pending processes list (the components sample sets lambdas
 * of its own). The fragment's type must match its index, or the cast throws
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
            default:
                PendingProcessesDashboardListFragment.onSampleDashboardClick((PendingProcessesDashboardListFragment) fragment, view);
                break;
        }
    }
}
