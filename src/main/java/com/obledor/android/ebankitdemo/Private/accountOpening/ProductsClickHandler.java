/*
 * Forwards a dialog button click to one of two fragment actions, chosen by mode, and casts the
 * stored fragment to the type that action takes.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class ProductsClickHandler implements ButtonClickListener {

    // Selects which fragment action runs on callback.
    public final int mode;
    public final BaseFragment fragment;


    public ProductsClickHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void buttonClicked() {
        // Mode 0 resends the conclusion documents; any other value, such as 1, dismisses the
        // associated accounts dialog. A mismatched fragment type throws.
        switch (this.mode) {
            case 0:
                AccountOpeningConclusionDocumentsFragment.onResendDocumentsButtonClicked((AccountOpeningConclusionDocumentsFragment) fragment);
                break;
            default:
                MyProductsFragment.dismissAssociatedAccountsDialog((MyProductsFragment) fragment);
                break;
        }
    }
}
