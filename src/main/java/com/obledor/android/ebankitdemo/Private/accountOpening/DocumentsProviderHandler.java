/*
 * Serves as a dialog button listener that forwards to one of two fragment actions, and as a Guava
 * Supplier that produces a track selector for ExoPlayer.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.messages.MessageDetailsFragment;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.base.Supplier;

/**
 * mode only steers buttonClicked. get() ignores it and builds a fresh DefaultTrackSelector from target
 * on every call.
 */
public final class DocumentsProviderHandler implements ButtonClickListener, Supplier {

    // Selects which action runs on callback.
    public final int mode;
    public final Object target;

    public DocumentsProviderHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        // Only mode 0 reaches the conclusion-documents resume action; every other mode deletes the
        // message, so mode 1 and mode 7 behave alike.
        switch (this.mode) {
            case 0:
                AccountOpeningConclusionDocumentsFragment.onResumeDialogButtonClicked((AccountOpeningConclusionDocumentsFragment) this.target);
                break;
            default:
                MessageDetailsFragment.deleteMessageConfirmed((MessageDetailsFragment) this.target);
                break;
        }
    }

    @Override
    public Object get() {
        // target must be a Context here, or the cast throws ClassCastException.
        return new DefaultTrackSelector((Context) this.target);
    }
}
