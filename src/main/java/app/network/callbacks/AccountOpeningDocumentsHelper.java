package app.network.callbacks;

import android.os.Bundle;

import app.alert.ButtonClickListener;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AccountOpeningDocumentsHelper implements ButtonClickListener, Bundleable.Creator, ListenerSet.Event {

    /**
     * Maps 1 to 4 onto themselves. Any other value throws NullPointerException through throw null.
     */
    public static int normalizeCode(int i) {
        int code;
        if (i != 1) {
            code = 2;
            if (i != 2) {
                code = 3;
                if (i != 3) {
                    code = 4;
                    if (i != 4) {
                        throw null;
                    }
                }
            }
        } else {
            code = 1;
        }
        return code;
    }

    /**
     * Appends the character at index w of s and returns sum plus shift. An index outside s throws.
     */
    public static int appendCharAndSum(int w, int sum, int shift, String s, StringBuilder sb) {
        sb.append(s.charAt(w));
        return sum + shift;
    }


    @Override
    public void buttonClicked() {
        // The upload documents screen's button that only closes its alert: nothing else to do.
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // A missing uri entry throws NullPointerException instead of building a configuration
        // without a URI; the served AdsConfiguration reads its own key (private to it).
        return MediaItem.AdsConfiguration.CREATOR.fromBundle(bundle);
    }

    /**
     * Only a type check: throws ClassCastException for a non-Player.Listener and
     * NullPointerException for null.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).getClass();
    }
}
