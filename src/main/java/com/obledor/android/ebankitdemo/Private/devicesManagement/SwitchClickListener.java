/*
 * Click listener that dispatches on an int type code to one of three static handlers, each
 * receiving the target and argument cast to the types it expects along with the clicked view. Code
 * 0 handles an unlock in a DevicesManagementAdapter row, 1 confirms in
 * SameBankTransferStep1Fragment, and any other value opens a link from
 * AccountOpeningOffersViewPageAdapter.
 */
package com.obledor.android.ebankitdemo.Private.devicesManagement;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.view.View;

import com.obledor.android.ebankitdemo.Private.transfers.sameBankTransfer.SameBankTransferStep1Fragment;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningOffersViewPageAdapter;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The target and argument must match the type given here; a mismatch surfaces as a
     * ClassCastException at click time, not at construction.
     */
    public SwitchClickListener(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DevicesManagementAdapter.handleUnlockClick((DevicesManagementAdapter) this.target, (DevicesManagementAdapter.ViewHolder) this.argument, view);
                return;
            case 1:
                SameBankTransferStep1Fragment.handleConfirmClick((SameBankTransferStep1Fragment) this.target, (EbkButton) this.argument, view);
                return;
            // Any code other than 0 or 1 lands here, so the argument must then be a String.
            default:
                AccountOpeningOffersViewPageAdapter.openLink((AccountOpeningOffersViewPageAdapter) this.target, (String) this.argument, view);
                return;
        }
    }
}
