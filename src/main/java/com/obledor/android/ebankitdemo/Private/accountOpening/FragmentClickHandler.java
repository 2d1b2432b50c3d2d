/*
 * Forwards a dialog button click to one of two fragment actions, chosen by mode, and casts the
 * stored fragment to the type that action needs.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.savingConstitution.SavingConstitutionDetailsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class FragmentClickHandler implements ButtonClickListener {

    // Selects which fragment action runs on callback.
    public final int mode;
    public final BaseFragment fragment;


    public FragmentClickHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    public final void buttonClicked() {
        // Mode 0 hides loading on the terms screen; any other value opens new-saving creation, and
        // a mismatched fragment type throws.
        switch (this.mode) {
            case 0:
                ((AccountOpeningTermsConditionsFragment) fragment).hideLoading();
                break;
            default:
                SavingConstitutionDetailsFragment.goToCreateNewSaving((SavingConstitutionDetailsFragment) fragment);
                break;
        }
    }
}
