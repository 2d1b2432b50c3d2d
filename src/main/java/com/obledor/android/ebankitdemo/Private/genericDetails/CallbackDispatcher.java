package com.obledor.android.ebankitdemo.Private.genericDetails;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepContractsFragment;
import com.google.firebase.messaging.W_2;

/**
 * For buttonClicked, selector 0 cancels the transfer on a GenericDetailsFragment and any other
 * value hides loading on OnBoardingStepContractsFragment. onComplete ignores selector, and the
 * target must then be a W_2.a_2.
 */
public final class CallbackDispatcher implements ButtonClickListener, OnCompleteListener {
    public final int selector;
    public final Object target;

    public CallbackDispatcher(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        switch (this.selector) {
            case 0:
                GenericDetailsFragment.runCancelTransfer((GenericDetailsFragment) this.target);
                return;
            default:
                ((OnBoardingStepContractsFragment) this.target).hideLoading();
                return;
        }
    }

    @Override
    public void onComplete(Task completionEvent) {
        ((W_2.a_2) this.target).b.c((Object) null);
    }
}
