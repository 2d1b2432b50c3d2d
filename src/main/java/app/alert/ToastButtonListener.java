/*
 * Dispatches an alert button tap on listenerType. Code 0 shows a long "first button" toast on the
 * demo fragment's activity, code 1 sends the loan calculation screen back to its root, and every
 * other value asks the favourites detail screen to confirm a deletion.
 */
package app.alert;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.loanCalculation.LoanCalculationListScreenFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesDetailFragment;

/**
 * One callback class for three screens. listenerType selects the action, and fragment must be the
 * matching fragment or the cast throws.
 */
public final class ToastButtonListener implements ButtonClickListener {
    public final int listenerType;
    public final Fragment fragment;

    public ToastButtonListener(Fragment fragment, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = fragment;
    }

    @Override // app.alert.ButtonClickListener
    public final void buttonClicked() {
        switch (listenerType) {
            case 0:
                Toast.makeText(((AlertDemoFragment) fragment).getActivity(), "first button", Toast.LENGTH_LONG).show();
                break;
            case 1:
                ((LoanCalculationListScreenFragment) fragment).navigateToRoot();
                break;
            // Negative codes and any code above 1 also land here.
            default:
                CustomizeFavouritesDetailFragment.confirmDeleteFavourite((CustomizeFavouritesDetailFragment) fragment);
                break;
        }
    }
}
