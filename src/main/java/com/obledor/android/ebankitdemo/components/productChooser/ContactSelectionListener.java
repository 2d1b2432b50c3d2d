package com.obledor.android.ebankitdemo.components.productChooser;

import app.alert.ButtonClickListener;

/**
 * OK button of the product picker's "no products" alerts (kind 5): the picker asks for the
 * products again. target must be a ProductChooserPicker.
 */
public final class ContactSelectionListener implements ButtonClickListener {
    public final int kind;
    public final Object target;

    public ContactSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        ProductChooserPicker.requestProducts((ProductChooserPicker) target);
    }
}
