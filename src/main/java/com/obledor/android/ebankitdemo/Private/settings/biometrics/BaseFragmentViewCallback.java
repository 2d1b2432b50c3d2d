/*
 * Debounced click callback that dispatches on caseId. A nonzero value confirms a transfer on an
 * OwnAccountTransferStep1Fragment, and zero runs the state-aware back handler of
 * BiometricSettingsManagerFragment.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import android.view.View;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.transfers.ownAccountTransfer.OwnAccountTransferStep1Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class BaseFragmentViewCallback implements DebouncedClickListener.OnDebouncedClickListener {
    public final int caseId;
    public final BaseFragment fragment;

    public BaseFragmentViewCallback(BaseFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The stored fragment must match the type this caseId selects, or the cast throws
        // ClassCastException at click time.
        if (this.caseId != 0) {
            OwnAccountTransferStep1Fragment.onConfirmTransferClick((OwnAccountTransferStep1Fragment) this.fragment, view);
        } else {
            ((BiometricSettingsManagerFragment) this.fragment).onCreateViewNavigationClick(view);
        }
    }
}
