package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.savingConstitution.SavingConstitutionListFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

/**
 * One instance serves one role. value must be the type the called method casts to, or a
 * ClassCastException is thrown.
 */
public final class ValueClickHandler implements ButtonClickListener, ListenerSet.Event {

    // Selects which action runs on callback.
    public final int mode;
    /**
     * Holds a fragment, a Metadata or a FlacStreamMetadata, depending on which callback is used.
     */
    public final Object value;


    public ValueClickHandler(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }


    @Override
    public final void buttonClicked() {
        switch (this.mode) {
            case 0:
                AccountOpeningUploadDocumentsFragment.invokeDeleteDocument((AccountOpeningUploadDocumentsFragment) value);
                break;
            default:
                SavingConstitutionListFragment.reloadSavingProducts((SavingConstitutionListFragment) value);
                break;
        }
    }


    @Override
    public final void invoke(Object message) {
        ((Player.Listener) message).onMetadata((Metadata) this.value);
    }

    public final long timeUsToTargetTime(long position) {
        // Multiplying before dividing keeps sub-second precision: 1,500,000 at 48,000 per second
        // gives 72,000. position times sampleRate must fit in a long.
        FlacStreamMetadata metadata = (FlacStreamMetadata) this.value;
        // Scales the time by the rate per second and keeps it within [0, total - 1].
        return Util.constrainValue(position * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }
}
