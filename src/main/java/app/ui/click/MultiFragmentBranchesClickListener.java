package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageFavouriteAddWidgetFragment;
import com.obledor.android.ebankitdemo.Public.kyc.KycStep4Fragment;
import com.obledor.android.ebankitdemo.components.campaigns.modal.ModalCampaignsDialog;

/**
 * Index picks both the screen and the action: confirm, done or dialog. A
 * host whose type does not match its index throws ClassCastException when clicked, not when built.
 */
public final class MultiFragmentBranchesClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment host;

    public MultiFragmentBranchesClickListener(Fragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1:
                ManageFavouriteAddWidgetFragment.onConfirmClick((ManageFavouriteAddWidgetFragment) host, view);
                break;
            case 2:
                KycStep4Fragment.onDoneButtonClicked((KycStep4Fragment) host, view);
                break;
            // Every index outside 0 to 3, negatives included, ends up here.
            default:
                ModalCampaignsDialog.onMultiFragmentBranchesClick((ModalCampaignsDialog) host, view);
                break;
        }
    }
}
