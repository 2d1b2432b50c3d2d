/*
 * Carries the arguments of the pending-process details page: the process to show, a dashboard flag
 * and an optional cancel callback. The dashboard list fragment builds it with all three values,
 * and PendingProcessDetailsFragment casts its page args to this type and copies each value in
 * onCreateView.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;

import java.io.Serializable;

public class PendingProcessDetailsArgsObject implements Serializable {

    /**
     * The process the details page renders. The details fragment reads its id, dates, names and
     * state without a null check, so this must be set.
     */
    private ProductPendingProcessOutput pendingProcess;
    private boolean isDashboard;
    private CancelOperationInterface cancelOperationInterface;

    /**
     * Leaves the cancel callback null; the details fragment checks for null before calling it
     * after a successful abort.
     */
    public PendingProcessDetailsArgsObject(ProductPendingProcessOutput pendingProcess, boolean isDashboard) {
        this.pendingProcess = pendingProcess;
        this.isDashboard = isDashboard;
    }

    public PendingProcessDetailsArgsObject(ProductPendingProcessOutput pendingProcess, boolean isDashboard, CancelOperationInterface cancelOperationInterface) {
        this.pendingProcess = pendingProcess;
        this.isDashboard = isDashboard;
        this.cancelOperationInterface = cancelOperationInterface;
    }

    public CancelOperationInterface getCancelOperationInterface() {
        return cancelOperationInterface;
    }

    public ProductPendingProcessOutput getPendingProcess() {
        return pendingProcess;
    }

    public boolean isDashboard() {
        return isDashboard;
    }

    public void setCancelOperationInterface(CancelOperationInterface cancelOperationInterface) {
        this.cancelOperationInterface = cancelOperationInterface;
    }

    public void setDashboard(boolean dashboard) {
        this.isDashboard = dashboard;
    }

    public void setPendingProcess(ProductPendingProcessOutput pendingProcess) {
        this.pendingProcess = pendingProcess;
    }

    @Override
    public String toString() {
        // Lists all three fields; the process and the callback appear through their own toString.
        return "PendingProcessDetailsArgsObject{" +
                "pendingProcess=" + pendingProcess +
                ", isDashboard=" + isDashboard +
                ", cancelOperationInterface=" + cancelOperationInterface +
                '}';
    }
}
