/*
 * Combines a two-way dialog button listener, an ExoPlayer listener event that only checks its
 * argument's type, and a state listener that clears the result on every change. It also holds a
 * static size helper.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

import app.alert.ButtonClickListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import state.StateProvider;

public final class ReplyDialogListener implements ButtonClickListener, ListenerSet.Event, StateProvider.StateListener {
    public final int index;

    /**
     * All four arguments are unused. The index is fixed at 3, which takes the default branch of
     * buttonClicked.
     */
    public ReplyDialogListener(Object comparator, int keyMonitor, long timeout, long stopTime) {
        this.index = 3;
    }

    public ReplyDialogListener(int index) {
        this.index = index;
    }

    /**
     * Example: tickCount 300 has 23 leading zeros, so (38 - 23) / 7 = 2. tickCount 0 gives 6 / 7 =
     * 0, which Math.max raises to 1. A negative value gives 38 / 7 = 5.
     */
    public static int sumOfFour(int tickCount, int minTickCount, int minTickCount2, int quantum) {
        // The first term is the size in bytes of tickCount as an unsigned varint (1 to 5).
        return Math.max(1, (38 - Integer.numberOfLeadingZeros(tickCount)) / 7) + minTickCount + minTickCount2 + quantum;
    }

    /**
     * Only the cast and getClass run. A non-listener throws ClassCastException and null throws
     * NullPointerException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public void buttonClicked() {
        // Index 0 runs the reply screen's discard action. Every other index, including the 3 set
        // by the four-argument constructor, selects the third top image tab of the accessibility
        // demo.
        switch (this.index) {
            case 0:
                MessagesReplyMessageFragment.emptyDiscardAction();
                return;
            default:
                AccessibilityDemoFragment.onTabTopImageThirdSelected();
                return;
        }
    }

    @Override
    public void onStateChanged(StateProvider.StateResult result, StateProvider provider) {
        // Every state change clears the result. The provider is not used.
        result.clear();
    }
}
