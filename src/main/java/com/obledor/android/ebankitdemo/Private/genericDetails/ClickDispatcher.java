/*
 * Routes a view click to one of two static handlers picked by the selector given at construction.
 * Selector 0 casts the target to GenericDetailsFragment and hands it the view for the
 * cancel-scheduled-order handler. Any other value casts the target to ImageCropperActivity for its
 * back-click handler, so a mismatched target throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails;

import android.view.View;

import com.obledor.android.ebankitdemo.utils.imageCropper.ImageCropperActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public ClickDispatcher(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                GenericDetailsFragment.onCancelScheduledOrderClick((GenericDetailsFragment) this.target, view);
                return;
            default:
                ImageCropperActivity.handleBackClick((ImageCropperActivity) this.target, view);
                return;
        }
    }
}
