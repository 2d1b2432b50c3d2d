package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessDetailsFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep4Fragment;
import com.obledor.android.ebankitdemo.Public.kyc.KycFragment;
import com.obledor.android.ebankitdemo.components.campaigns.modal.ModalCampaignsDialog;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;

/**
 * The index-to-screen mapping differs from the dialog listener: index 2 is the cart step and
 * KycFragment moves to 3. A wrong host type fails only at click time, with ClassCastException.
 */
public final class MultiFragmentCartClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment host;

    public MultiFragmentCartClickListener(Fragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AllComponentsSampleFragment.onMultiFragmentCartClick((AllComponentsSampleFragment) host, view);
                break;
            case 1:
                PendingProcessDetailsFragment.onMultiFragmentCartClick((PendingProcessDetailsFragment) host, view);
                break;
            case 2:
                TransactionsCartStep4Fragment.onMultiFragmentCartClick((TransactionsCartStep4Fragment) host, view);
                break;
            case 3:
                KycFragment.onMultiFragmentCartClick((KycFragment) host, view);
                break;
            // Any index outside 0 to 3, negatives included, reaches the dialog handler.
            default:
                ModalCampaignsDialog.onMultiFragmentCartClick((ModalCampaignsDialog) host, view);
                break;
        }
    }
}
