/*
 * Runs one of two fragment actions, picked by mode, when executed as a Runnable.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class RunnableHandler implements Runnable {

    // Selects which fragment action runs.
    public final int mode;
    public final BaseFragment fragment;

    public RunnableHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        // Mode 0 scrolls the account opening manager to its start; any other value hides loading
        // on the accessibility demo screen.
        switch (this.mode) {
            case 0:
                AccountOpeningManagerFragment.scrollToStart((AccountOpeningManagerFragment) this.fragment);
                break;
            default:
                ((AccessibilityDemoFragment) this.fragment).hideLoading();
        }
    }
}
