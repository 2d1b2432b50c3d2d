/*
 * Pairs a fragment with one extra value and hands both to a fragment action, from either a dialog
 * button or a bottom sheet item click.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

public final class ManagerItemHandler implements ButtonClickListener, EbkBottomSheetDialog.BottomSheetClickInterface {

    public final BaseFragment fragment;
    /**
     * An Integer for buttonClicked and a ProductInfo for onItemClick; a value of the wrong type
     * throws ClassCastException when cast.
     */
    public final Object value;


    public ManagerItemHandler(BaseFragment fragment, Object value) {
        this.fragment = fragment;
        this.value = value;
    }


    @Override
    public final void buttonClicked() {
        AccountOpeningManagerFragment.onCancelConfirmed((AccountOpeningManagerFragment) this.fragment, (Integer) this.value);
    }

    @Override
    public final void onItemClick(final int position) {
        // The clicked position is passed through unchanged alongside the stored product.
        MyProductsFragment.openLoanDetails((MyProductsFragment) this.fragment, (ProductInfo) this.value, position);
    }
}
