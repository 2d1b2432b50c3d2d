package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageFavouriteAddWidgetFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep4Fragment;
import com.obledor.android.ebankitdemo.Public.kyc.KycStep1Fragment;
import com.obledor.android.ebankitdemo.components.campaigns.modal.ModalCampaignsDialog;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;

/**
 * Each index triggers a different action on a different screen, such as retry, operation details
 * or next step. The host must be the type its index casts to, or the click throws
 * ClassCastException.
 */
public final class MultiFragmentSettingsClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment host;

    public MultiFragmentSettingsClickListener(Fragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AllComponentsSampleFragment.onMultiFragmentSettingsClick((AllComponentsSampleFragment) host, view);
                break;
            case 1:
                ManageFavouriteAddWidgetFragment.onRetryClick((ManageFavouriteAddWidgetFragment) host, view);
                break;
            case 2:
                TransactionsCartStep4Fragment.onOperationDetailsClick((TransactionsCartStep4Fragment) host, view);
                break;
            case 3:
                KycStep1Fragment.onNextButtonClicked((KycStep1Fragment) host, view);
                break;
            // Any index outside 0 to 3 reaches the dialog handler.
            default:
                ModalCampaignsDialog.onMultiFragmentSettingsClick((ModalCampaignsDialog) host, view);
                break;
        }
    }
}
