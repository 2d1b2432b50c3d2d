package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.messages.MessageDetailsFragment;

import selectors.DefaultSelector;

import suppliers.ValueSupplier;

/**
 * mode only steers buttonClicked. get() ignores it and builds a fresh DefaultSelector from target
 * on every call.
 */
public final class DocumentsProviderHandler implements ButtonClickListener, ValueSupplier {

    // Selects which action runs on callback.
    public final int mode;
    public final Object target;

    public DocumentsProviderHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        // Mode 0 resumes the account-opening documents dialog. Any other value deletes a message.
        switch (this.mode) {
            case 0:
                AccountOpeningConclusionDocumentsFragment.onResumeDialogButtonClicked((AccountOpeningConclusionDocumentsFragment) this.target);
                break;
            default:
                MessageDetailsFragment.onDeleteMessageButtonClicked((MessageDetailsFragment) this.target);
                break;
        }
    }

    @Override
    public Object get() {
        return new DefaultSelector((androidx.fragment.app.v_2) this.target);
    }
}
