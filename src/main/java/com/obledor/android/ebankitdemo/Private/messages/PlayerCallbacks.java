package com.obledor.android.ebankitdemo.Private.messages;

import app.alert.ButtonClickListener;
import listeners.PlayerListeners;
import playback.PlaybackController;
import playback.PlaybackError;
import playback.PlaybackEvent;

public final class PlayerCallbacks implements ButtonClickListener, PlayerListeners.PlayerEventListener {
    /**
     * Appends i, then str, and returns the builder's whole content, including anything it already
     * held. Example: "x", 5, "px" gives "x5px".
     */
    public static String concatWithBuilder(int i, String str, StringBuilder sb) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    @Override
    public void invoke(Object obj) {
        PlaybackController.PlaybackListener playbackListener = (PlaybackController.PlaybackListener) obj;
        PlaybackError playbackError = new PlaybackError("Player release timed out.");
        // Reports a release timeout to the listener as a playback error event; 2 and 1003 are
        // passed through unchanged.
        playbackListener.onPlayerError(new PlaybackEvent(2, playbackError, 1003));
    }

    @Override
    public void buttonClicked() {
        MessagesNewMessageFragment.onDiscardDialogAction();
    }
}
