/*
 * Implements three callback types in one object. It rebuilds a media item's live configuration
 * from a Bundle by delegating to that type's CREATOR, and its button click handler has an empty
 * body.
 */
package app.network.callbacks;

import android.os.Bundle;

import app.alert.ButtonClickListener;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import app.network.callbacks.BiometricSettingsManager.ConfigurationsListener;

public final class ConfigurationHandler
        implements ConfigurationsListener, ButtonClickListener, Bundleable.Creator {
    @Override // Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
    }

    @Override // app.alert.ButtonClickListener
    public void buttonClicked() {
    }

    @Override // app.network.callbacks.ConfigurationsListener
    public void setConfigurationsResult() {
        int i = LoginModel.DEFAULT_VALUE;
    }
}
