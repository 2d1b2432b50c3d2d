package app.network.callbacks;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BundleOptionsFactory implements Bundleable.Creator, ListenerSet.Event {
    /**
     * Only casts the listener. A listener that is not an AnalyticsListener throws
     * ClassCastException, and null throws NullPointerException.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    /**
     * Rebuilds clipping properties from a Bundle. Any missing key takes the value from
     * ClippingConfiguration.UNSET.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.ClippingConfiguration defaults = MediaItem.ClippingConfiguration.UNSET;
        long defaultStartPositionMs = defaults.startPositionMs;
        String startPositionKey = MediaItem.ClippingConfiguration.FIELD_START_POSITION_MS;
        long startPositionMs = bundle.getLong(startPositionKey, defaultStartPositionMs);
        // A negative start, such as -1, makes checkArgument throw IllegalArgumentException.
        Assertions.checkArgument(startPositionMs >= 0);
        builder.startPositionMs = startPositionMs;
        long defaultEndPositionMs = defaults.endPositionMs;
        String endPositionKey = MediaItem.ClippingConfiguration.FIELD_END_POSITION_MS;
        long endPositionMs = bundle.getLong(endPositionKey, defaultEndPositionMs);
        // Long.MIN_VALUE marks a clip that runs to the end of the source
        boolean validEndPosition = true;
        // Any other negative end, such as -5, is rejected. Long.MIN_VALUE passes.
        if (endPositionMs != Long.MIN_VALUE && endPositionMs < 0) {
            validEndPosition = false;
        }
        Assertions.checkArgument(validEndPosition);
        builder.endPositionMs = endPositionMs;
        boolean defaultRelativeToLiveWindow = defaults.relativeToLiveWindow;
        String relativeToLiveWindowKey = MediaItem.ClippingConfiguration.FIELD_RELATIVE_TO_LIVE_WINDOW;
        boolean relativeToLiveWindow = bundle.getBoolean(relativeToLiveWindowKey, defaultRelativeToLiveWindow);
        builder.relativeToLiveWindow = relativeToLiveWindow;
        boolean defaultRelativeToDefaultPosition = defaults.relativeToDefaultPosition;
        String relativeToDefaultPositionKey = MediaItem.ClippingConfiguration.FIELD_RELATIVE_TO_DEFAULT_POSITION;
        boolean relativeToDefaultPosition = bundle.getBoolean(relativeToDefaultPositionKey, defaultRelativeToDefaultPosition);
        builder.relativeToDefaultPosition = relativeToDefaultPosition;
        boolean defaultStartsAtKeyFrame = defaults.startsAtKeyFrame;
        String startsAtKeyFrameKey = MediaItem.ClippingConfiguration.FIELD_STARTS_AT_KEY_FRAME;
        boolean startsAtKeyFrame = bundle.getBoolean(startsAtKeyFrameKey, defaultStartsAtKeyFrame);
        builder.startsAtKeyFrame = startsAtKeyFrame;
        MediaItem.ClippingProperties clippingProperties = new MediaItem.ClippingProperties(builder);
        return clippingProperties;
    }
}
