/*
 * Adapts a stored fragment to three callback types: a dialog button chosen by mode, a debounced
 * back click and a pending-process item click. Only the button uses mode; the other two each go to
 * a fixed fragment action. Each cast expects the fragment type of its action, so an instance fits
 * only the callbacks its fragment matches.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessesDashboardListFragment;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.OwnPendingOperationsStep1Fragment;
import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageProductWidgetFragment;
import com.obledor.android.ebankitdemo.adapters.pendingProcess.PendingProcessesAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class PendingProcessClickHandler implements ButtonClickListener, PendingProcessesAdapter.PendingProcessClickListener, DebouncedClickListener.OnDebouncedClickListener {

    // Selects which fragment action runs on callback.
    public final int mode;
    public final BaseFragment fragment;


    public PendingProcessClickHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void buttonClicked() {
        // Mode 0 resumes the failed document upload; any other value deletes the product widget.
        switch (this.mode) {
            case 0:
                AccountOpeningUploadDocumentsFragment.resumeAccountOpeningFailedDocumentUploadOnContinueProgress((AccountOpeningUploadDocumentsFragment) fragment);
                break;
            default:
                ManageProductWidgetFragment.invokeDeleteWidget((ManageProductWidgetFragment) fragment);
                break;
        }
    }


    @Override
    public final void onDebouncedClick(View v) {
        // The back click ignores mode and needs an OwnPendingOperationsStep1Fragment.
        OwnPendingOperationsStep1Fragment.onBackButtonClick((OwnPendingOperationsStep1Fragment) fragment, v);
    }

    @Override
    public final void onClick(ProductPendingProcessOutput productPendingProcessOutput) {
        // The clicked process output is forwarded as is to the dashboard list.
        PendingProcessesDashboardListFragment.onPendingProcessClicked((PendingProcessesDashboardListFragment) fragment, productPendingProcessOutput);
    }
}
