/*
 * onCreateView parses the body of the driver's last answer as LoginRegistrationOutput. Its two
 * flags decide which inputs are visible. Confirm runs a chain. When the code field is shown,
 * RegistrationPresenter registers the code and, on a true result, the access code part follows.
 * When the access code fields are shown, ActivateAndCustomizeAliasPresenter sets the new code, and
 * on success continueWorkflow posts the step to the driver. Presenter loading goes to the driver's
 * loading view, and failures go to top error alerts.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.registration.ActivateAndCustomizeAliasPresenter;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.features.views.registration.ActivateAndCustomizeAliasView;
import com.obledor.android.core.features.views.registration.RegistrationView;
import com.obledor.android.core.model.input.loginWorkflow.LoginRegistrationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.output.loginWorkflow.LoginRegistrationOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * REGISTRATION step of the login workflow: the user still has pending tasks. When activation is
 * required the workflow has sent an SMS code, which is entered here and registered; when a
 * credential update is required a new access code is entered and set on the alias. Then the
 * workflow goes on to its next step. The parent must be the fragment that drives the workflow.
 */
public class RegistrationFragment extends BaseFragment implements RegistrationView, ActivateAndCustomizeAliasView {

    /**
     * Tag of every request this screen builds: the registration, alias and workflow inputs.
     */
    private static final Integer COMPONENT_TAG = RegistrationFragment.class.hashCode();

    /** Extended property that carries the SMS activation code to the registration request. */
    private static final String ACTIVATION_CODE_PROPERTY = "ActivationCode";

    /**
     * Created and assigned by Moxy through RegistrationFragment$$PresentersBinder, so the field
     * must not be private.
     */
    @InjectPresenter
    RegistrationPresenter registrationPresenter;
    @InjectPresenter
    ActivateAndCustomizeAliasPresenter activateAndCustomizeAliasPresenter;

    /**
     * Taken from the parent in onCreate. Step changes, the loading view and log out all go through
     * it.
     */
    private BaseLoginManagerFragment managerFragment;
    /**
     * Stays null when the driver has no answer yet.
     */
    private LoginRegistrationOutput registrationOutput;
    private EditText activationCodeEt;
    private EditText newAccessCodeEt;
    private EditText confirmAccessCodeEt;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (BaseLoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_registration_workflow, container, false);

        if (managerFragment.getLoginWorkflowOutput() != null) {
            registrationOutput = new Gson().fromJson(managerFragment.getLoginWorkflowOutput().getBody(), LoginRegistrationOutput.class);
        }
        // With no parsed output both flags are false. Every input and the resend button are
        // hidden, and confirm falls through to continueWorkflow(false).
        boolean smsNeeded = registrationOutput != null && registrationOutput.isSmsUpdateNeeded();
        boolean credentialsNeeded = registrationOutput != null && registrationOutput.isCredentialsUpdateNeeded();

        activationCodeEt = rootView.findViewById(R.id.registration_activation_code_et);
        newAccessCodeEt = rootView.findViewById(R.id.registration_new_access_code_et);
        confirmAccessCodeEt = rootView.findViewById(R.id.registration_confirm_access_code_et);
        Button resendButton = rootView.findViewById(R.id.registration_resend_bt);

        // These visibilities are the state later methods read. onConfirmClick and
        // updateAccessCodeOrContinue pick their branch from them, not from the output flags.
        activationCodeEt.setVisibility(smsNeeded ? View.VISIBLE : View.GONE);
        resendButton.setVisibility(smsNeeded ? View.VISIBLE : View.GONE);
        newAccessCodeEt.setVisibility(credentialsNeeded ? View.VISIBLE : View.GONE);
        confirmAccessCodeEt.setVisibility(credentialsNeeded ? View.VISIBLE : View.GONE);

        rootView.findViewById(R.id.registration_confirm_bt).setOnClickListener(v -> onConfirmClick());
        // Resend posts the step with resendOtpToken set to true, without registering anything.
        resendButton.setOnClickListener(v -> continueWorkflow(true));
        rootView.findViewById(R.id.registration_cancel_bt).setOnClickListener(v -> managerFragment.doLogoutAndGoToLogin());

        setActionBarTitle(getString(R.string.registration_workflow_title));
        managerFragment.hideLoadingView();
        return rootView;
    }

    private void onConfirmClick() {
        // A visible code field means registration comes first. The access code part runs only from
        // onRegistrationSuccess.
        if (activationCodeEt.getVisibility() == View.VISIBLE) {
            // Trimmed, so a code made only of spaces counts as empty and gets the warning.
            String code = activationCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showDialogTopWarningMessage(getString(R.string.registration_workflow_fill_code));
                return;
            }
            List<ExtendedPropertie> properties = new ArrayList<>();
            // The code travels as one extended property under ACTIVATION_CODE_PROPERTY.
            properties.add(new ExtendedPropertie(ACTIVATION_CODE_PROPERTY, code));
            RegistrationInput input = new RegistrationInput();
            input.setComponentTag(COMPONENT_TAG);
            input.setExtendedProperties(properties);
            registrationPresenter.register(input);
        } else {
            updateAccessCodeOrContinue();
        }
    }

    /** The access code is set only when the server asked for it; otherwise the workflow goes on. */
    private void updateAccessCodeOrContinue() {
        // Hidden access code fields mean no credential update was asked for, so the step is posted
        // at once.
        if (newAccessCodeEt.getVisibility() != View.VISIBLE) {
            continueWorkflow(false);
            return;
        }
        // Not trimmed, unlike the SMS code. Both fields must match exactly: "1234" and "1234 "
        // differ and give the warning.
        String newAccessCode = newAccessCodeEt.getText().toString();
        if (TextUtils.isEmpty(newAccessCode) || !newAccessCode.equals(confirmAccessCodeEt.getText().toString())) {
            showDialogTopWarningMessage(getString(R.string.registration_workflow_codes_differ));
            return;
        }
        // The result comes back through onActivateAndCustomizeAliasSuccess or
        // onActivateAndCustomizeAliasFailed.
        activateAndCustomizeAliasPresenter.doActivateAndCustomizeAlias(new ActivateAndCustomizeAliasInput(COMPONENT_TAG, newAccessCode));
    }

    /** Sends the REGISTRATION step back to the workflow; resend asks it for a new SMS code. */
    private void continueWorkflow(boolean resendOtpToken) {
        // The body is only the JSON of LoginRegistrationInput. The entered codes have already gone
        // through their own presenters.
        managerFragment.executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null, null,
                new Gson().toJson(new LoginRegistrationInput(resendOtpToken)), LoginWorkflowScreenType.REGISTRATION));
    }

    @Override
    public void onRegistrationSuccess(ResponseGeneric response) {
        // A response that arrives with a false result is shown as a failure, using a local message
        // rather than one from the server.
        if (response != null && response.getResult()) {
            updateAccessCodeOrContinue();
        } else {
            showDialogTopErrorMessage(getString(R.string.registration_workflow_failed));
        }
    }

    @Override
    public void onRegistrationFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onActivateAndCustomizeAliasSuccess(ResponseGenericConfirmation response) {
        // The workflow moves on only after the alias update succeeds.
        continueWorkflow(false);
    }

    @Override
    public void onActivateAndCustomizeAliasFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void showLoading() {
        // Presenter loading uses the driver's shared loading view, not one on this screen.
        managerFragment.showLoadingView();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoadingView();
    }

    /**
     * These public static wrappers let the shared listener classes reach the confirm and cancel
     * buttons through a fragment reference.
     */
    public static void onViewClicked(RegistrationFragment fragment, View view) {
        // Runs the same confirm chain as the button's lambda.
        fragment.onConfirmClick();
    }

    public static void logoutClick(RegistrationFragment fragment, View view) {
        // A static method of the class may read the private field through its fragment argument.
        fragment.managerFragment.doLogoutAndGoToLogin();
    }
}
