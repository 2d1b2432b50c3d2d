/*
 * Groups several small, stateless callbacks in one class: an alert button handler that resets the
 * dashboard's first-login flag, an analytics listener event, and a frame filter for ID3 tag
 * decoding.
 */
package com.obledor.android.ebankitdemo.Private.dashboard;

import app.alert.ButtonClickListener;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DashboardCallbacks
    implements ButtonClickListener, ListenerSet.Event, Id3Decoder.FramePredicate
{

    public DashboardCallbacks()
    {
    }

    /**
     * Appends the boolean as text and then the char, and returns the builder's whole content; a
     * builder holding "x" with true and ',' yields "xtrue,".
     */
    public static String appendFlag(StringBuilder stringbuilder, boolean flag1, char c)
    {
        stringbuilder.append(flag1);
        stringbuilder.append(c);
        return stringbuilder.toString();
    }

    // Accepts "COMM"/"MLLT" tags, or their three-letter forms when the first argument is 2
    @Override
    public boolean evaluate(int i, int j, int k, int l, int i1)
    {
        // The fourth byte is compared only when i is not 2, so i equal to 2 lets a three-byte
        // match pass.
        return j == 67 && k == 79 && l == 77 && (i1 == 77 || i == 2) || j == 77 && k == 76 && l == 76 && (i1 == 84 || i == 2);
    }

    @Override
    public void buttonClicked()
    {
        DashboardFragment.resetFirstLoginFlag();
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
