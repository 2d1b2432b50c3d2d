package com.obledor.android.ebankitdemo.Private.products;

import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

import state.StateProvider;

import cancellation.AuthenticationCancellation;

/**
 * Fields are cast per callback. onCancel needs a StateProvider and an i_2. onItemClick needs a
 * MyProductsFragment and a ProductInfo.
 */
public final class ProductsDialogListener implements EbkBottomSheetDialog.BottomSheetClickInterface, AuthenticationCancellation.OnCancelListener {

    public final Object cancelable;

    public final Object runnable;

    /**
     * Cancels the state first, then runs the follow-up action.
     */
    @Override
    public void onCancel() {
        ((StateProvider) this.cancelable).cancel();
        ((androidx.fragment.app.i_2) this.runnable).run();
    }

    @Override
    public void onItemClick(int position) {
        MyProductsFragment.openCurrentAccountDetails((MyProductsFragment) this.cancelable, (ProductInfo) this.runnable, position);
    }

    public ProductsDialogListener(Object cancelable, Object runnable) {
        this.cancelable = cancelable;
        this.runnable = runnable;
    }
}
