package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageFavouriteAddWidgetFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep4Fragment;

/**
 * Each index triggers a different action on a different screen: retry or operation details. The
 * host must be the type its index casts to, or the click throws ClassCastException.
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
            case 1:
                ManageFavouriteAddWidgetFragment.onRetryClick((ManageFavouriteAddWidgetFragment) host, view);
                break;
            case 2:
                TransactionsCartStep4Fragment.onOperationDetailsClick((TransactionsCartStep4Fragment) host, view);
                break;
            // Only indexes 1 and 2 have screens that build this listener; the other screens set
            // lambdas of their own.
            default:
                break;
        }
    }
}
