/*
 * Sends a state view's button click to a fragment chosen by the constructor's index. Index 0 calls
 * the horizontal product slider's state-view handler, and every other index refreshes corporate
 * group accounts on a single product chooser list. A fragment of the wrong type for its index
 * makes the cast throw ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.SingleProductChooserListFragment;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

import java.io.Serializable;

public final class EditTextInterfaceImpl implements StateClickListener, Serializable {

    public final int index;

    public final BaseFragment fragment;

    public EditTextInterfaceImpl(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick() {
        switch (this.index) {
            case 0:
                HorizontalProductSliderFragment.onStateViewButtonClicked((HorizontalProductSliderFragment) this.fragment);
                return;
            default:
                SingleProductChooserListFragment.refreshCorporateGroupAccounts((SingleProductChooserListFragment) this.fragment);
                return;
        }
    }
}
