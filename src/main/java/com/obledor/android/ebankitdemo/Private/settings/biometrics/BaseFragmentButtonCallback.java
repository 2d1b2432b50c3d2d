/*
 * Adapts an alert-dialog button press to one of two fragment actions chosen by caseId. Any nonzero
 * value hides loading and goes to the dashboard on a
 * RegistrationSecurityQuestionsWorkflowFragment, and zero retries content on a
 * BiometricSettingsDetailsFragment.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.RegistrationSecurityQuestionsWorkflowFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class BaseFragmentButtonCallback implements ButtonClickListener {
    public final int caseId;
    public final BaseFragment fragment;

    public BaseFragmentButtonCallback(BaseFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        // The stored fragment is cast to the type that caseId selects, so a mismatched pair throws
        // ClassCastException when the button is pressed.
        if (this.caseId != 0) {
            RegistrationSecurityQuestionsWorkflowFragment.hideLoadingAndGoToDashboard((RegistrationSecurityQuestionsWorkflowFragment) this.fragment);
        } else {
            BiometricSettingsDetailsFragment.onRetryContentClicked((BiometricSettingsDetailsFragment) this.fragment);
        }
    }
}
