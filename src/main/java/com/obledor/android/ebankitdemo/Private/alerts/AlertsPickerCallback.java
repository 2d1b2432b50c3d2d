/*
 * Forwards a picker label change to one of two fragment handlers, chosen by the integer kind set
 * at construction. Kind 0 goes to the alerts detail amount handler, and any other value goes to
 * the single product chooser's corporate group handler.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.SingleProductChooserListFragment;

import java.io.Serializable;

public final class AlertsPickerCallback implements EbkPickerView.PickerLabelChangeListener, Serializable {
    public final int kind;
    public final BaseFragment fragment;

    public AlertsPickerCallback(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged() {
        // The stored fragment must be the type its kind casts to, or ClassCastException is thrown
        // when the text changes. For example, kind 5 with an AlertsDetailFragment fails in the
        // default branch.
        switch (kind) {
            case 0:
                AlertsDetailFragment.onAmountPickerChanged((AlertsDetailFragment) fragment);
                return;
            default: {
                SingleProductChooserListFragment.handleCorporateGroupPicked((SingleProductChooserListFragment) fragment);
                return;
            }
        }
    }
}
