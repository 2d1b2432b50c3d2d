/*
 * As a dialog button listener, picks one of two static actions by index. As a state listener,
 * hands each state change to the result's update method together with its provider.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

import app.alert.ButtonClickListener;
import state.StateProvider;

public final class IndexedDialogListener implements ButtonClickListener, StateProvider.StateListener {
    public final int index;

    public IndexedDialogListener(int index) {
        this.index = index;
    }

    @Override
    public void buttonClicked() {
        // Index 0 cancels a pending message deletion. Any other index selects the first top image
        // tab of the accessibility demo. Neither branch reads anything from this object except the
        // index.
        switch (this.index) {
            case 0:
                MessagesReceivedListFragment.cancelDeleteMessage();
                return;
            default:
                AccessibilityDemoFragment.onTabTopImageFirstSelected();
                return;
        }
    }

    @Override
    public void onStateChanged(StateProvider.StateResult result, StateProvider provider) {
        result.update(provider);
    }
}
