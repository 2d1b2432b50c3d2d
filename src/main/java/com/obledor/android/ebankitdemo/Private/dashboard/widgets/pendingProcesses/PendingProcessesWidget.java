/*
 * Plugs the pending-processes card into the dashboard. It stores the processes and the cancel
 * callback, and each fragment() call builds a new PendingProcessesDashboardListFragment with them
 * as page args.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidget;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;

import java.util.ArrayList;
import java.util.List;

public class PendingProcessesWidget implements DashboardWidget {

    private ArrayList<ProductPendingProcessOutput> pendingProcessList = new ArrayList<>();

    private CancelOperationInterface cancelOperationInterface;

    public PendingProcessesWidget(List<ProductPendingProcessOutput> pendingProcessList, CancelOperationInterface cancelOperationInterface) {
        // Copies the entries into the widget's own list, so later changes to the caller's list do
        // not reach the card. A null list throws NullPointerException.
        this.pendingProcessList.addAll(pendingProcessList);
        this.cancelOperationInterface = cancelOperationInterface;
    }

    @Override
    public BaseFragment fragment() {
        BaseFragment fragment = PendingProcessesDashboardListFragment.newInstance();
        // Every fragment gets this same list instance; the list fragment copies it before
        // trimming, so it stays whole.
        fragment.setPageArgs(new PendingProcessesDashboardListArgsObject(pendingProcessList, cancelOperationInterface));
        return fragment;
    }

    @Override
    public int widgetId() {
        return R.id.widget_pending_processes;
    }
}
