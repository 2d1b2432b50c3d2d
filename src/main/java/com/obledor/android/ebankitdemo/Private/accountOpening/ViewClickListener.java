/*
 * Dispatches a plain view click to one of five screen handlers chosen by mode, and passes along
 * the clicked view and the stored target cast to that handler's type.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesEditFragment;
import com.obledor.android.ebankitdemo.Public.SettingsFragment;
import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryStep3Fragment;
import com.obledor.android.ebankitdemo.adapters.scheduledOrders.ScheduledOrdersListViewAdapter;

public final class ViewClickListener implements View.OnClickListener {

    // Selects which target handles the click.
    public final int mode;
    /**
     * A fragment for modes 0 to 3, and a scheduled orders view holder for any other mode.
     */
    public final Object target;


    public ViewClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // Unmatched values such as 4 or -1 fall to the view holder; a target of the wrong type for
        // its mode throws ClassCastException.
        switch (this.mode) {
            case 0:
                AccountOpeningConclusionFragment.onViewClicked((AccountOpeningConclusionFragment) this.target, view);
                break;
            case 1:
                CustomizeFavouritesEditFragment.onViewClicked((CustomizeFavouritesEditFragment) this.target, view);
                break;
            case 2:
                SettingsFragment.onConfirmClick((SettingsFragment) this.target, view);
                break;
            case 3:
                PasswordRecoveryStep3Fragment.handleGoToLoginClick((PasswordRecoveryStep3Fragment) this.target, view);
                break;
            default:
                ScheduledOrdersListViewAdapter.ViewHolder.onDetailViewClicked((ScheduledOrdersListViewAdapter.ViewHolder) this.target, view);
                break;
        }
    }
}
