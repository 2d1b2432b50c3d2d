package com.obledor.android.ebankitdemo.Private.products;

import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

/**
 * Current account shortcut of the products bottom sheet, rebuilt from its one use: onItemClick
 * opens the account's details. The fields are cast on use: a MyProductsFragment and a ProductInfo.
 */
public final class ProductsDialogListener implements EbkBottomSheetDialog.BottomSheetClickInterface {

    public final Object cancelable;

    public final Object runnable;

    @Override
    public void onItemClick(int position) {
        MyProductsFragment.openCurrentAccountDetails((MyProductsFragment) this.cancelable, (ProductInfo) this.runnable, position);
    }

    public ProductsDialogListener(Object cancelable, Object runnable) {
        this.cancelable = cancelable;
        this.runnable = runnable;
    }
}
