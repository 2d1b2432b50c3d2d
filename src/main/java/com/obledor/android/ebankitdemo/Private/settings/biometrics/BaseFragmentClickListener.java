/*
 * Routes a view click, with the clicked view, to one of two fragment handlers picked by caseId. A
 * nonzero value confirms on a RegistrationSecurityQuestionsWorkflowFragment, and zero activates on
 * a BiometricSettingsDetailsFragment.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.RegistrationSecurityQuestionsWorkflowFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class BaseFragmentClickListener implements View.OnClickListener {
    public final int caseId;
    public final BaseFragment fragment;

    public BaseFragmentClickListener(BaseFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment must be of the type that caseId selects, since the cast throws
        // ClassCastException otherwise.
        if (this.caseId != 0) {
            RegistrationSecurityQuestionsWorkflowFragment.onConfirmClick((RegistrationSecurityQuestionsWorkflowFragment) this.fragment, view);
        } else {
            BiometricSettingsDetailsFragment.onActivateClicked((BiometricSettingsDetailsFragment) this.fragment, view);
        }
    }
}
