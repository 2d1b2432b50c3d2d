/*
 * Adapts one integer kind and one untyped target to three callback interfaces: a carousel item
 * click, an alert button and an ExoPlayer listener event. Only buttonClicked reads kind. The other
 * callbacks each assume a single target type, and a mismatched target fails with
 * ClassCastException when the callback fires.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess.DashboardFirstAccessWidgetFragment;
import com.obledor.android.ebankitdemo.Private.qrCodeReader.QrCodeReaderFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public final class AccountOpeningCallbackListener implements ItemClickListener, app.alert.ButtonClickListener, ListenerSet.Event {
    public final int kind;
    public final Object target;

    public AccountOpeningCallbackListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind, and the target must be a VideoSize.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onVideoSizeChanged((VideoSize) this.target);
    }

    @Override
    public void buttonClicked() {
        // Kind 1 hides the first-access widget's loading; any other value opens the QR reader's
        // gallery.
        switch (kind) {
            case 1:
                ((DashboardFirstAccessWidgetFragment) target).hideLoading();
                return;
            default:
                ((QrCodeReaderFragment) target).openGallery();
                return;
        }
    }

    @Override
    public void onItemClicked(int i) {
        AccountOpeningTermsConditionsFragment.selectDocumentAt((AccountOpeningTermsConditionsFragment) this.target, i);
    }
}
