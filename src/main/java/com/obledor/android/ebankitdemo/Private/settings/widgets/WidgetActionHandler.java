package com.obledor.android.ebankitdemo.Private.settings.widgets;

import android.os.Bundle;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;

import app.alert.ButtonClickListener;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

/**
 * One handler serves two roles: it is a button listener whose action depends on type, and it
 * rebuilds a MediaItem from a Bundle.
 */
public final class WidgetActionHandler implements ButtonClickListener, Bundleable.Creator<MediaItem> {
    public final int type;

    public WidgetActionHandler(int type) {
        this.type = type;
    }

    @Override
    public void buttonClicked() {
        // Type 0 goes to the product widget page. Any other value, including negatives, takes the
        // permissions alert path.
        switch (this.type) {
            case 0:
                ManageProductWidgetFragment.doNothing();
                return;
            default:
                LoginManagerFragment.invokePermissionsAlertCallback();
                return;
        }
    }

    @Override
    public MediaItem fromBundle(Bundle bundle) {
        // The media id, clipping, local and live configuration, metadata and request metadata are
        // read under the library's own bundle keys, with the library's defaults for missing parts;
        // the keys and the item's constructor are private to the library, so its creator reads them.
        return MediaItem.CREATOR.fromBundle(bundle);
    }

    /**
     * Uses plain string concatenation, so a null argument appears as "null" in the result.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
