package app.network.callbacks;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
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
     * ClippingConfiguration.UNSET; the served ClippingConfiguration reads its own keys (private to
     * it) and checks the positions.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
    }
}
