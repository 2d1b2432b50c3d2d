package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.settings.watch.WatchSettingsFragment;

import player.PlayerCore;

import suppliers.ValueSupplier;

/**
 * value is a fragment for buttonClicked and a PlayerCore for get(). mode only affects
 * buttonClicked.
 */
public final class SettingsClickHandler implements ButtonClickListener, ValueSupplier {

    // Selects which action runs on callback.
    public final int mode;
    public final Object value;


    public SettingsClickHandler(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }


    @Override
    public final void buttonClicked() {
        switch (this.mode) {
            case 0:
                ((AccountOpeningUploadDocumentsFragment) value).hideLoading();
                break;
            default:
                WatchSettingsFragment.onDialogButtonClicked((WatchSettingsFragment) value);
                break;
        }
    }


    @Override
    public final Object get() {
        return ((PlayerCore) this.value).component;
    }
}
