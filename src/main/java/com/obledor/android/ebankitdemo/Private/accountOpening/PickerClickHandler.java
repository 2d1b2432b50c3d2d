/*
 * Adapts a stored fragment to a debounced view click, which always goes to the upload documents
 * screen, and to a dialog button that requests data by mode.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.settings.GeneralSettingsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;

public final class PickerClickHandler implements DebouncedClickListener.OnDebouncedClickListener, ButtonClickListener {

    // Selects which fragment action runs on callback.
    public final int mode;
    public final BaseFragment fragment;


    public PickerClickHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void onDebouncedClick(View v) {
        // The clicked view is forwarded unchanged with the cast fragment.
        AccountOpeningUploadDocumentsFragment.onViewClicked((AccountOpeningUploadDocumentsFragment) fragment, v);
    }

    @Override
    public final void buttonClicked() {
        // Mode 1 requests cultures for the general settings; any other value, including 0, asks
        // the product chooser picker for corporate custom groups.
        switch (this.mode) {
            case 1:
                GeneralSettingsFragment.requestCultures((GeneralSettingsFragment) fragment);
                break;
            default:
                ProductChooserPicker.requestCorporateCustomGroups((ProductChooserPicker) fragment);
                break;
        }
    }
}
