/*
 * Routes a view click to one of three screens' static handlers, picked by the index fixed at
 * construction, and passes along the stored host cast to that screen's type. The cast only happens
 * on click, so a host that does not match its index fails with ClassCastException then, not when
 * the listener is built.
 */
package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessDetailsFragment;
import com.obledor.android.ebankitdemo.Public.kyc.KycFragment;
import com.obledor.android.ebankitdemo.components.campaigns.modal.ModalCampaignsDialog;

public final class MultiFragmentDialogClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment host;

    public MultiFragmentDialogClickListener(Fragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1:
                // Index 1 needs a PendingProcessDetailsFragment host.
                PendingProcessDetailsFragment.onMultiFragmentDialogClick((PendingProcessDetailsFragment) host, view);
                break;
            case 2:
                KycFragment.onMultiFragmentDialogClick((KycFragment) host, view);
                break;
            // Every index outside 1 and 2 falls to the dialog handler.
            default:
                ModalCampaignsDialog.onMultiFragmentDialogClick((ModalCampaignsDialog) host, view);
                break;
        }
    }
}
