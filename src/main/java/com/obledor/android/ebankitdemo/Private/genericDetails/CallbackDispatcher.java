package com.obledor.android.ebankitdemo.Private.genericDetails;


import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepContractsFragment;

/**
 * For buttonClicked, selector 0 cancels the transfer on a GenericDetailsFragment and any other
 * value hides loading on OnBoardingStepContractsFragment. (Rebuilt from its uses: the
 * library completion role had none.)
 */
public final class CallbackDispatcher implements ButtonClickListener {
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

}
