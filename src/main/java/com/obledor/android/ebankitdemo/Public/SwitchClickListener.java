/*
 * Forwards a View click to one of three static handlers, picked by an integer kind set at
 * construction, so one listener class can serve several screens, each with its own target object.
 */
package com.obledor.android.ebankitdemo.Public;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryStep3Fragment;
import com.obledor.android.ebankitdemo.adapters.transactionsCart.TransactionsCartConclusionAdapter;

public final class SwitchClickListener implements View.OnClickListener {
    public final int dispatchKind;
    public final Object target;

    public SwitchClickListener(int dispatchKind, Object target) {
        this.dispatchKind = dispatchKind;
        this.target = target;
    }

    // Forwards the click to the handler selected by dispatchKind
    @Override
    public final void onClick(View view) {

        int dispatchKind = this.dispatchKind;
        Object target = this.target;
        // Kind 0 goes to SettingsFragment, 1 goes to PasswordRecoveryStep3Fragment and any other
        // value to the cart adapter's ViewHolder. The target must be of the matching type, or the
        // cast throws ClassCastException.
        switch (dispatchKind) {
            case 0:
                SettingsFragment.onBackClick((SettingsFragment) target, view);
                return;
            case 1:
                PasswordRecoveryStep3Fragment.onConfirmClick((PasswordRecoveryStep3Fragment) target, view);
                return;
            default:
                TransactionsCartConclusionAdapter.ViewHolder.onViewClicked(
                        (TransactionsCartConclusionAdapter.ViewHolder) target, view);
                return;
        }
    }
}
