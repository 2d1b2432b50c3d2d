/*
 * Routes an alert button click to one of two screen actions, picked by the integer given at
 * construction, and runs it on the fragment it was built with.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;

public final class OwnPendingButtonRouter implements ButtonClickListener {
    public final int kind;
    public final BaseFragment fragment;

    public OwnPendingButtonRouter(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        // A kind of 0 reloads the not-executed list, and any other value asks the picker for
        // corporate group accounts. In both cases the stored fragment is cast to the matching
        // screen type, so a mismatch throws ClassCastException when the button is clicked.
        switch (this.kind) {
            case 0:
                OwnPendingNotExecutedFragment.runGetNotExecutedPendingOperations((OwnPendingNotExecutedFragment)this.fragment);
                return;
            default:
                ProductChooserPicker.requestCorporateGroupAccounts((ProductChooserPicker)this.fragment);
        }
    }
}
