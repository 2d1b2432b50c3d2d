package com.obledor.android.ebankitdemo.Private.bulkOperation;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener.OnDebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.timeBasedOTP.AuthenticatorAppFragment;

// Shared callback holder, rebuilt from its uses; what target refers to depends on which callback is invoked.
public final class WrappedFragmentCallback implements OnDebouncedClickListener, ButtonClickListener {
    /**
     * Each callback casts target to a different type: AuthenticatorAppFragment for button clicks
     * and BulkOperationDetailsFragment for debounced clicks. A mismatched target throws
     * ClassCastException, but only in the callback that casts it.
     */
    public final Object target;

    public WrappedFragmentCallback(Object target) {
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        ((AuthenticatorAppFragment) target).navigateToRoot();
    }

    @Override
    public void onDebouncedClick(final View v) {
        BulkOperationDetailsFragment.goToFirstPageOnClick((BulkOperationDetailsFragment) target, v);
    }
}
