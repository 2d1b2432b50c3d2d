package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

/**
 * What the login workflow screens ask of the fragment that drives the workflow (the pre-login
 * manager and the login manager): run a step, the answer of the last step, the loading view, the
 * error alert, and leaving the session.
 */
public interface BaseLoginManagerFragment {

    void executeRequest(LoginWorkflowInput loginWorkflowInput);

    LoginWorkflowOutput getLoginWorkflowOutput();

    void showLoadingView();

    void hideLoadingView();

    void showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus errorStatus);

    void doLogoutAndGoToLogin();
}
