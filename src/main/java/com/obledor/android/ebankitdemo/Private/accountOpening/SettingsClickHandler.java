/*
 * Serves as a dialog button listener for one of two fragment actions, and as a Supplier that hands
 * out a player's track selector.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.settings.watch.WatchSettingsFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;

/**
 * value is a fragment for buttonClicked and an ExoPlayer for get(). mode only affects
 * buttonClicked.
 */
public final class SettingsClickHandler implements ButtonClickListener, Supplier {

    // Selects which action runs on callback.
    public final int mode;
    public final Object value;


    public SettingsClickHandler(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }


    @Override
    public final void buttonClicked() {
        // Mode 0 hides loading on the upload documents screen; any other value goes to the watch
        // settings dialog action.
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
        // Returns the player's existing selector on each call rather than building one.
        return ((ExoPlayer) this.value).getTrackSelector();
    }
}
