package ui.alert;

import app.alert.AlertTextObject;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.util.ListenerSet;

// Holds several unrelated callbacks: alert creation, a listener event and a bundle factory.
public final class AlertFactory implements Bundleable.Creator<Tracks.Group>, ListenerSet.Event {
    /**
     * type is unboxed in newInstance, so a null type throws NullPointerException.
     */
    public static TopAlertFragment createAlert(Integer type, String message) {
        return TopAlertFragment.newInstance(type, new AlertTextObject(message));
    }

    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).getClass();
    }

    /**
     * A missing group bundle throws instead of building a group; absent arrays default to
     * length-sized zeros and falses. The served Tracks.Group reads its own keys (private to it).
     */
    @Override
    public Tracks.Group fromBundle(Bundle bundle) {
        return Tracks.Group.CREATOR.fromBundle(bundle);
    }
}
