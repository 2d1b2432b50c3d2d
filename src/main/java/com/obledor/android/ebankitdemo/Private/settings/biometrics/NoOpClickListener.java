/*
 * Click listener whose taps forward to an empty static method, so they do nothing.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BiometricSettingsManagerFragment.onPickerLayoutClick(view);
    }
}
