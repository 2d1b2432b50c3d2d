/*
 * Picker entry that adds a currency's full name to the base PickerItem text; both constructors
 * pass description, and optionally the initial checked state, to PickerItem.
 */
package com.obledor.android.ebankitdemo.adapters.exchange;

import app.picker.PickerItem;

public class CurrencyPickerAdapterItem extends PickerItem {

    public String currencyNameDescription;

    public CurrencyPickerAdapterItem(String currencyNameDescription, String description) {
        super(description);
        this.currencyNameDescription = currencyNameDescription;
    }

    public CurrencyPickerAdapterItem(String currencyNameDescription, String description, boolean isChecked) {
        super(description, isChecked);
        this.currencyNameDescription = currencyNameDescription;
    }

}
