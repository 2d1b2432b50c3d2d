/*
 * Dispatches a click by a selector fixed at construction: 0 sends it to the other-user handler of
 * a CustomLoginFragment, and any other value to an account-opening document view holder.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import android.view.View;

import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningDocumentViewAdapter;

public final class RoutedClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;

    public RoutedClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                CustomLoginFragment.onOtherUserClick((CustomLoginFragment) target, view);
                return;
            default:
                // The target is cast to match the selector, so a mismatched pair throws
                // ClassCastException on click.
                AccountOpeningDocumentViewAdapter.ViewHolder.dispatchClick((AccountOpeningDocumentViewAdapter.ViewHolder) target, view);
                return;
        }
    }
}
