package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.AccountListActionsFragment;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.OwnPendingOperationsStep2Fragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionOtpCodeFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * Index selects among three unrelated actions, including the decline on index 2. A fragment of the
 * wrong type for its index makes the click throw ClassCastException.
 */
public final class SampleOtpClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public SampleOtpClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1:
                AccountListActionsFragment.onSampleOtpClick((AccountListActionsFragment) fragment, view);
                break;
            case 2:
                OwnPendingOperationsStep2Fragment.onDeclineClick((OwnPendingOperationsStep2Fragment) fragment, view);
                break;
            // Any index outside 1 and 2, negatives too, reaches the OTP code screen.
            default:
                GenericTransactionOtpCodeFragment.onSampleOtpClick((GenericTransactionOtpCodeFragment) fragment, view);
                break;
        }
    }
}
