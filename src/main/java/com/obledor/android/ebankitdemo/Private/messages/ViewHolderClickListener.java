/*
 * Dispatches a view click to one of four static handlers, chosen by the index given at
 * construction, passing the stored target and the clicked view.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.SettingsFragment;
import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryStep3Fragment;
import com.obledor.android.ebankitdemo.adapters.transactionsCart.TransactionsCartConfirmationAdapter;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ViewHolderClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 needs a MessagesFragment, index 1 a SettingsFragment, index 2 a
        // PasswordRecoveryStep3Fragment, and any other value a
        // TransactionsCartConfirmationAdapter.ViewHolder. Because the target is typed Object, a
        // wrong pairing only shows up as a ClassCastException when the view is clicked.
        switch (this.index) {
            case 0:
                MessagesFragment.onNewMessageClick((MessagesFragment) this.target, view);
                return;
            case 1:
                SettingsFragment.onAppVersionClick((SettingsFragment) this.target, view);
                return;
            case 2:
                PasswordRecoveryStep3Fragment.handleResendTokenClick((PasswordRecoveryStep3Fragment) this.target, view);
                return;
            default:
                TransactionsCartConfirmationAdapter.ViewHolder.onViewClicked((TransactionsCartConfirmationAdapter.ViewHolder) this.target, view);
                return;
        }
    }
}
