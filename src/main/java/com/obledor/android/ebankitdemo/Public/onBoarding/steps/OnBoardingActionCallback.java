package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import app.alert.ButtonClickListener;

/**
 * Retry button of the contracts step's document alert, rebuilt from its one use: the step asks
 * for the same document again.
 */
public final class OnBoardingActionCallback implements ButtonClickListener {
    /**
     * The contracts step fragment; another type fails with a ClassCastException.
     */
    public final Object target;

    public OnBoardingActionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        OnBoardingStepContractsFragment.retryFailedDocument((OnBoardingStepContractsFragment) this.target);
    }
}
