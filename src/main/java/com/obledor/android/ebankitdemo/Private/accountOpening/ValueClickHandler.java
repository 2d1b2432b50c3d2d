package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.savingConstitution.SavingConstitutionListFragment;

import mediautil.ListenerRegistry;
import mediautil.MathUtil;

import payloads.ListenerPayload;

import player.PlayerEvents;

import seeking.BinarySeeker;
import seeking.SeekMetadata;

/**
 * One instance serves one role. value must be the type the called method casts to, or a
 * ClassCastException is thrown.
 */
public final class ValueClickHandler implements ButtonClickListener, ListenerRegistry.Event, BinarySeeker.TimeConverter {

    // Selects which action runs on callback.
    public final int mode;
    /**
     * Holds a fragment, a ListenerPayload or a SeekMetadata, depending on which callback is used.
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
                SavingConstitutionListFragment.retryLoadSavingsProducts((SavingConstitutionListFragment) value);
                break;
        }
    }


    @Override
    public final void invoke(Object message) {
        ((PlayerEvents.Listener) message).onPayloadChanged((ListenerPayload) this.value);
    }

    @Override
    public final long toTargetTime(long position) {
        // Multiplying before dividing keeps sub-second precision: 1,500,000 at 48,000 per second
        // gives 72,000. position times sampleRate must fit in a long.
        SeekMetadata metadata = (SeekMetadata) this.value;
        // Scales the time by the rate per second and keeps it within [0, total - 1].
        return MathUtil.clamp(position * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }
}
