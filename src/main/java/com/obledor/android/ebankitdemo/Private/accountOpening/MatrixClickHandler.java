/*
 * Adapts a stored fragment to a carousel item click and a dialog button; the item click ignores
 * mode, while the button picks one of two fragment actions by it.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.ownPendingOperations.OwnPendingOperationsManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionMatrixFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public final class MatrixClickHandler implements ItemClickListener, ButtonClickListener {

    // Selects which fragment action runs on callback.
    public final int mode;
    public final BaseFragment fragment;


    public MatrixClickHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void onItemClicked(int itemPosition) {
        // The item position passes through unchanged to the upload documents screen.
        AccountOpeningUploadDocumentsFragment.onItemOptionClicked((AccountOpeningUploadDocumentsFragment) this.fragment, itemPosition);
    }

    @Override
    public final void buttonClicked() {
        // Only mode 1 hides loading on the pending operations screen; every other value, including
        // 0, goes to the transaction matrix dialog action.
        switch (this.mode) {
            case 1:
                ((OwnPendingOperationsManagerFragment) fragment).hideLoading();
                break;
            default:
                GenericTransactionMatrixFragment.onDialogButtonClicked((GenericTransactionMatrixFragment) fragment);
                break;
        }
    }
}
