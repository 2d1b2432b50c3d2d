/*
 * Runs the last step of password recovery. The user enters the SMS one-time code and types a new
 * access code twice. On confirm, the fragment validates the three fields, checks that the two
 * codes match and passes a two-item credential list to the parent PasswordRecoveryManagerFragment.
 * The parent also sends the OTP, opens the login screen and reports the outcome through the result
 * callback registered in onCreate. onCreate must run before onCreateView, because onCreateView
 * uses managerFragment to request the first OTP.
 */
package com.obledor.android.ebankitdemo.Public.passwordRecovery;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.ViewClickListener;
import com.obledor.android.ebankitdemo.Private.messages.ViewHolderClickListener;
import com.obledor.android.ebankitdemo.Public.SwitchClickListener;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import java.util.ArrayList;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

public class PasswordRecoveryStep3Fragment extends BaseFragment {

    private EbkEditTextView passRecoverySmsTokenCetv;
    private EbkEditTextView passRecoveryNewAccessCodeCetv;
    private EbkEditTextView passRecoveryConfirmNewAccessCodeCetv;

    /**
     * Parent fragment, resolved in onCreate. Every click handler, the OTP request and the
     * credential submission go through it, so it must be set before any of them run.
     */
    private PasswordRecoveryManagerFragment managerFragment;

    /**
     * Kept on the retained instance, so the OTP request in onCreateView runs at most once for each
     * fragment instance.
     */
    private boolean otpTokenRequested;

    public PasswordRecoveryStep3Fragment() {

    }

    public PasswordRecoveryStep3Fragment newInstance() {
        return new PasswordRecoveryStep3Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance across configuration changes keeps otpTokenRequested and
        // managerFragment instead of rebuilding them.
        setRetainInstance(true);

        // The cast assumes this fragment is a child of PasswordRecoveryManagerFragment, and any
        // other parent type throws ClassCastException. With no parent, managerFragment stays null
        // and no result callback is registered.
        managerFragment = (PasswordRecoveryManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setOnPasswordRecoverResult(getPasswordRecoverManagerResult());
        }
    }

    /**
     * Builds both credentials from the current field text. The OTP is trimmed and tagged
     * CredentialType.OTP, while the new access code is used as typed and tagged with the session's
     * credential type.
     */
    private void callDoLoginRecoverPassword() {
        AuthCredential otpCredential = new AuthCredential(passRecoverySmsTokenCetv.getText().trim(), null,
                Boolean.FALSE, CredentialType.OTP);
        AuthCredential newAccessCodeCredential = new AuthCredential(passRecoveryNewAccessCodeCetv.getText(), null,
                Boolean.FALSE, SessionInformation.getSingleton().getAuthCredentialType());
        // The list holds the new access code first and the OTP second, and loginRecoverPassword
        // receives them in that order.
        ArrayList<AuthCredential> credentials = new ArrayList<>();
        credentials.add(newAccessCodeCredential);
        credentials.add(otpCredential);
        managerFragment.loginRecoverPassword(credentials);
    }

    /**
     * The manager calls this with the recovery result. An ok output finishes the flow through the
     * manager, a non-ok output shows a generic failure text, and a failed call shows the message
     * string it carries.
     */
    private ResponseManagerResult<PasswordRecoveryOutput> getPasswordRecoverManagerResult() {
        return new ResponseManagerResult<PasswordRecoveryOutput>() {
            @Override
            public void onInterfaceResultSuccess(PasswordRecoveryOutput passwordRecoveryOutput) {
                if (passwordRecoveryOutput.isOk()) {
                    managerFragment.finishRecoverPasswordWithSuccess();
                } else {
                    showDialogTopErrorMessage(getResources().getString(R.string.text_fail_to_recover_password));
                }
            }

            @Override
            public void onInterfaceResultFailed(String s, ErrorObj errorObj) {
                showDialogTopErrorMessage(s);
            }
        };
    }

    /**
     * These static entry points let listener objects that hold this fragment reach its private
     * click handlers.
     */
    public static void handleGoToLoginClick(PasswordRecoveryStep3Fragment fragment, View view) {
        fragment.onGoToLoginClick(view);
    }

    public static void handleConfirmClick(PasswordRecoveryStep3Fragment fragment, View view) {
        fragment.onConfirmClick(view);
    }

    public static void handleResendTokenClick(PasswordRecoveryStep3Fragment fragment, View view) {
        fragment.onResendTokenClick(view);
    }

    private void onResendTokenClick(View view) {
        managerFragment.sendOtpToken();
    }

    /**
     * validateFields returns true when something is invalid, so the match check runs only when all
     * three fields pass. Equal codes are submitted, unequal codes show this step's error, and any
     * invalid field leads to the warning instead. Example: token "123456" with codes "abc" and
     * "abd" passes validation but fails the match, so the error dialog is shown.
     */
    private void onConfirmClick(View view) {
        if (!validateFields()) {
            if (passRecoveryNewAccessCodeCetv.getText().equals(passRecoveryConfirmNewAccessCodeCetv.getText())) {
                callDoLoginRecoverPassword();
                return;
            }
            showDialogTopErrorMessage(getResources().getString(R.string.password_recovery_step3_error_message));
            return;
        }
        showDialogTopWarningMessage(getResources().getString(R.string.no_changes_warning_message));
    }

    /** Accessor the click listeners call. */
    public static void onConfirmClick(PasswordRecoveryStep3Fragment screen, View view) {
        screen.onConfirmClick(view);
    }

    private void onGoToLoginClick(View view) {
        managerFragment.goToLoginActivity();
    }

    public static PasswordRecoveryManagerFragment getManagerFragment(PasswordRecoveryStep3Fragment fragment) {
        return fragment.managerFragment;
    }

    // Returns true when any of the fields fails validation.
    private boolean validateFields() {
        // All three validateEditText calls run before any return, so every field is validated even
        // after an earlier one fails. The early return on the confirm field only cuts the result
        // short.
        boolean hasInvalidField = !passRecoverySmsTokenCetv.validateEditText();
        if (!passRecoveryNewAccessCodeCetv.validateEditText()) {
            hasInvalidField = true;
        }
        if (!passRecoveryConfirmNewAccessCodeCetv.validateEditText()) {
            return true;
        }
        return hasInvalidField;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        SuperRelativeLayout rl = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_password_recovery_step3, container, false);
        rl.hideLoadingView();

        TextView tvLoginExistingAccountBtn = rl.findViewById(R.id.passRecoveryLoginExistingAccountBtn);
        tvLoginExistingAccountBtn.setOnClickListener(new ViewClickListener(3, this));

        passRecoverySmsTokenCetv = rl.findViewById(R.id.passRecoverySmsTokenCetv);
        // The SMS token must be a number greater than 0, and both access code fields need a length
        // greater than 0.
        ValidatorConstraint.ValidationConstraintRelation greaterThan = ValidatorConstraint.ValidationConstraintRelation.GreaterThan;
        StringLengthValidationConstraint accessCodeRule = new StringLengthValidationConstraint(greaterThan, 0, null);
        ArrayList smsTokenRules = CollectionsKt.arrayListOf(new NumberValidationConstraint(greaterThan, 0.0, null));
        passRecoverySmsTokenCetv.setGenericValidator(new GenericValidator(smsTokenRules));

        // The same rule list backs the validators of both access code fields.
        ArrayList<ValidatorConstraint> accessCodeRules = new ArrayList<>();
        accessCodeRules.add(accessCodeRule);

        passRecoveryNewAccessCodeCetv = rl.findViewById(R.id.passRecoveryNewAccessCodeCetv);
        passRecoveryNewAccessCodeCetv.setGenericValidator(new GenericValidator(accessCodeRules));

        passRecoveryConfirmNewAccessCodeCetv = rl.findViewById(R.id.passRecoveryConfirmNewAccessCodeCetv);
        passRecoveryConfirmNewAccessCodeCetv.setGenericValidator(new GenericValidator(accessCodeRules));

        EbkButton sendPassRecoveryCodeBtn = rl.findViewById(R.id.sendPassRecoveryCodeBtn);
        sendPassRecoveryCodeBtn.setOnClickListener(new SwitchClickListener(1, this));

        EbkButton sendPassRecoveryCodeAgainBtn = rl.findViewById(R.id.sendPassRecoveryCodeAgainBtn);
        sendPassRecoveryCodeAgainBtn.setOnClickListener(new ViewHolderClickListener(2, this));

        // The OTP is requested on the first view creation only, not again when the view is
        // recreated after rotation.
        if (!otpTokenRequested) {
            otpTokenRequested = true;
            managerFragment.sendOtpToken();
        }

        return rl;
    }

}
