/*
 * Combines an alert button listener that runs the new-message discard action with an ExoPlayer
 * listener event that reports a release timeout error to each Player.Listener it is given.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import app.alert.ButtonClickListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerCallbacks implements ButtonClickListener, ListenerSet.Event {
    /**
     * Appends the number and then the text to the given builder, and returns the builder's whole
     * content, including anything it already held. With an empty builder, 5 and "px" give "5px".
     */
    public static String concatWithBuilder(int i, String str, StringBuilder sb) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    @Override
    public void invoke(Object obj) {
        // A new exception is built on every call, so each listener that is invoked receives its
        // own error object.
        Player.Listener playbackListener = (Player.Listener) obj;
        ExoTimeoutException playbackError = new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE);
        // Reports a release timeout to the listener as an unexpected playback error with the
        // timeout error code (1003).
        playbackListener.onPlayerError(ExoPlaybackException.createForUnexpected(playbackError, PlaybackException.ERROR_CODE_TIMEOUT));
    }

    @Override
    public void buttonClicked() {
        MessagesNewMessageFragment.onDiscardDialogAction();
    }
}
