/*
 * Acts as both an alert button listener and a bottom-sheet item listener. Each callback casts the
 * stored fragment and data and forwards them to a static handler.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

public final class BottomSheetActionListener implements ButtonClickListener, EbkBottomSheetDialog.BottomSheetClickInterface {
    public final BaseFragment fragment;
    public final Object data;

    public BottomSheetActionListener(BaseFragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void buttonClicked() {
        // Needs the fragment to be a MessagesReceivedListFragment and the data to be a String
        // message ID, or the cast throws ClassCastException.
        MessagesReceivedListFragment.confirmDeleteMessage((MessagesReceivedListFragment) this.fragment, (String) this.data);
    }

    @Override
    public void onItemClick(int index) {
        // Needs a MyProductsFragment and a ProductInfo. The index of the tapped sheet item is
        // passed on unchanged.
        MyProductsFragment.openSameBankTransfer((MyProductsFragment) this.fragment, (ProductInfo) this.data, index);
    }
}
