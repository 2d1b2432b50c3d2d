package app.network.callbacks;

import android.os.Bundle;

import app.alert.ButtonClickListener;
import media.Bundleable;
import media.MediaItem;
import app.network.callbacks.ConfigurationsListener;

public final class ConfigurationHandler
        implements ConfigurationsListener, ButtonClickListener, Bundleable.Creator {
    @Override // media.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return new MediaItem.LiveConfiguration(bundle.getLong(MediaItem.LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L),
                bundle.getFloat(MediaItem.LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                bundle.getFloat(MediaItem.LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f));
    }

    @Override // app.alert.ButtonClickListener
    public void buttonClicked() {
    }

    @Override // app.network.callbacks.ConfigurationsListener
    public void setConfigurationsResult() {
        int i = LoginModel.resultCode;
    }
}
