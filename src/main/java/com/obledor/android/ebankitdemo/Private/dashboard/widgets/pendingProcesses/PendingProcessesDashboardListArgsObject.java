/*
 * Carries the pending processes and the cancel callback from PendingProcessesWidget to
 * PendingProcessesDashboardListFragment, which casts its page args to this type in onCreateView.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;

import java.io.Serializable;
import java.util.ArrayList;

public class PendingProcessesDashboardListArgsObject implements Serializable {

    private CancelOperationInterface cancelOperationInterface;
    private ArrayList<ProductPendingProcessOutput> listPendingProcesses;

    public PendingProcessesDashboardListArgsObject(ArrayList<ProductPendingProcessOutput> pendingProcesses, CancelOperationInterface cancelOperationInterface) {
        // Keeps the list reference as given. The list fragment copies it before trimming, so the
        // widget's list is not changed there.
        this.listPendingProcesses = pendingProcesses;
        this.cancelOperationInterface = cancelOperationInterface;
    }

    public CancelOperationInterface getCancelOperationInterface() {
        return cancelOperationInterface;
    }

    public ArrayList<ProductPendingProcessOutput> getListPendingProcesses() {
        return listPendingProcesses;
    }

    public void setListPendingProcesses(ArrayList<ProductPendingProcessOutput> listPendingProcesses) {
        this.listPendingProcesses = listPendingProcesses;
    }

    @Override
    public String toString() {
        // Prints only the list and leaves out the cancel callback.
        return "PendingProcessesDashboardListArgsObject{" +
                "listPendingProcesses=" + listPendingProcesses +
                '}';
    }
}
