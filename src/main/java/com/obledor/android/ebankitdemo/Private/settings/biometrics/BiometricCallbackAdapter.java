/*
 * Routes a picker's label-change event to one of two fragments, picked by an integer type fixed at
 * construction. Type 0 calls the default-login handler on a BiometricSettingsManagerFragment. Any
 * other type calls the start-date label handler on a ScheduledOrdersFilterFragment. The stored
 * fragment must match the type, or the cast throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;

import com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders.ScheduledOrdersFilterFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.io.Serializable;

public final class BiometricCallbackAdapter implements EbkPickerView.PickerLabelChangeListener, Serializable {
    public final int callbackType;
    public final BaseFragment fragment;

    public BiometricCallbackAdapter(BaseFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged() {
        switch (this.callbackType) {
            case 0:
                ((BiometricSettingsManagerFragment) this.fragment).onDefaultLoginPicked();
                return;
            // Every non-zero type ends up here, so both 1 and 7 trigger the scheduled-orders
            // handler.
            default:
                ScheduledOrdersFilterFragment.invokeStartDateLabelChange(
                        (ScheduledOrdersFilterFragment) this.fragment);
                return;
        }
    }
}
