package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import android.content.Intent;

import app.alert.ButtonClickListener;

import com.google.firebase.messaging.T_2;

// Target is a contracts step fragment for button clicks, or an Intent for completion events.
public final class OnBoardingActionCallback implements ButtonClickListener, OnCompleteListener {
    /**
     * The target's type depends on which callback fires. A mismatched object fails with a
     * ClassCastException in the casts below.
     */
    public final Object target;

    public OnBoardingActionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Task completionEvent) {
        // On completion the target must be an Intent.
        T_2.b((Intent) this.target);
    }

    @Override
    public void buttonClicked() {
        // On a button click the target must be the contracts step fragment.
        OnBoardingStepContractsFragment.retryFailedDocument((OnBoardingStepContractsFragment) this.target);
    }
}
