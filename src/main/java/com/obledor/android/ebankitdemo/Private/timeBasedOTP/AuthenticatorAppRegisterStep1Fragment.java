/*
 * Runs the first step of authenticator app registration through the parent
 * AuthenticatorAppRegisterManagerFragment. Creating the view requests TOTP generation; on success
 * the screen shows the secret, lets the user copy it or open the returned URI in an authenticator
 * app, and sizes the code field by the returned digit count. Confirming checks the field, then
 * sends the code for validation. A true result leads to execute, which asks the authentication
 * service which credentials are required and then runs the transaction, moves to the next page, or
 * shows an alert and returns to root. Every request carries COMPONENT_TAG.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;

import kotlin.collections.CollectionsKt;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import validation.ValidationBinder;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.timeBasedOTP.TotpGenerationOutput;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AuthenticatorAppRegisterStep1Fragment extends BaseTransactionStep1Fragment {

    /**
     * Code entry field, looked up in onCreateView before generation starts, so the generation
     * callback can attach validators to it.
     */
    private EbkEditTextView codeEtv;

    /**
     * Parent fragment, cast in onCreate; every service call of this screen goes through it, so
     * this fragment must be hosted under an AuthenticatorAppRegisterManagerFragment.
     */
    private AuthenticatorAppRegisterManagerFragment authenticatorAppRegisterManagerFragment;

    /**
     * Label of the clipboard entry that holds the copied secret.
     */
    private static final String KEY = "key";

    /**
     * Derived from the class object's hash, so every instance shares one value within a process
     * run; it tags each manager request made by this screen.
     */
    private static int COMPONENT_TAG = AuthenticatorAppRegisterStep1Fragment.class.hashCode();

    public AuthenticatorAppRegisterStep1Fragment() {
    }

    @Override
    public Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    /**
     * Static access for the nested callbacks in execute.
     */
    public static int getStaticComponentTag() {
        return COMPONENT_TAG;
    }

    /**
     * Earlier errors are hidden first, so the returned result and any error shown come only from
     * this check.
     */
    private boolean validateFields() {
        cleanAllErrors();
        boolean isValid = codeEtv.validateEditText();
        return isValid;
    }

    private void cleanAllErrors() {
        codeEtv.hideError();
    }

    /**
     * The workflow object and the initial register input are set on the manager before the
     * authentication service is asked, and the same workflow object is reused if the transaction
     * runs without credentials.
     */
    private void execute() {
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildAuthenticatorAppRegisterObject(getResources().getString(R.string.authenticator_register_operation_title), R.drawable.ic_operation_authenticator_app_register);
        authenticatorAppRegisterManagerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
        authenticatorAppRegisterManagerFragment.createAndSetInitialRegisterAuthenticatorAppInput();
        authenticatorAppRegisterManagerFragment.getTransactionAuthenticationService(COMPONENT_TAG, new ResponseManagerResult<TransactionAuthenticationServiceOutput>() {
            @Override
            public void onInterfaceResultSuccess(TransactionAuthenticationServiceOutput output) {
                // Not allowed gives an alert and a return to root; allowed with a null credential
                // list does nothing; an empty list runs the transaction at once; a non-empty list
                // needs at least one active access code.
                if (output.isAllowExecution()) {
                    if (output.getRequestedCredentials() != null) {
                        // No credential is requested, so the transaction runs directly and success
                        // jumps to the last page.
                        if (output.getRequestedCredentials().isEmpty()) {
                            getManagerFragment(AuthenticatorAppRegisterStep1Fragment.this)
                                    .executeTransactionWithoutCredentials(getStaticComponentTag(), transactionWorkflowObject, new ResponseManagerResult<BaseTransactionOutput>() {
                                        @Override
                                        public void onInterfaceResultSuccess(BaseTransactionOutput output) {
                                            getManagerFragment(AuthenticatorAppRegisterStep1Fragment.this).goToLastPage();
                                        }

                                        @Override
                                        public void onInterfaceResultFailed(String errorMessage, ErrorObj exception) {
                                            showDialogTopErrorMessage(errorMessage);
                                        }
                                    });
                        } else {
                            // Example: requested credentials of access code types 2 and 5, while
                            // the session lists type 5 as Active, gives true and the next page; if
                            // neither is active, the generic error alert follows.
                            boolean isAnyAccessCodeAvailable = isAnyAccessCodeTypeAvailable(output.getRequestedCredentials());
                            if (isAnyAccessCodeAvailable) {
                                getManagerFragment(AuthenticatorAppRegisterStep1Fragment.this).nextPage();
                            } else {
                                // The user cannot supply any requested credential, so the alert's
                                // OK button leaves the flow to the navigation root.
                                ButtonClickListener onConfirm = () -> navigateToRoot();
                                showAlertWithOneButton(null, getResources().getString(R.string.generic_error_message), new AlertButtonObject(getResources().getString(R.string.alert_ok), onConfirm), 1, true);
                            }
                        }
                    }

                } else {
                    ButtonClickListener onConfirm = () -> navigateToRoot();
                    showAlertWithOneButton(null, getResources().getString(R.string.generic_error_message), new AlertButtonObject(getResources().getString(R.string.alert_ok), onConfirm), 1, true);
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj exception) {
                showDialogTopErrorMessage(errorMessage);
            }
        });
    }

    /**
     * Checks each credential with AccessCodeCredentialPredicate; an empty list gives false.
     */
    public boolean isAnyAccessCodeTypeAvailable(ArrayList<TransactionCredential> requestedCredentials) {
        return requestedCredentials.stream().anyMatch(new AccessCodeCredentialPredicate());
    }

    /**
     * True only when one session access code type has both the credential's type id and the Active
     * status; a matching id with any other status gives false. It reads the login result from
     * SessionInformation, so that result must be present.
     */
    public static boolean isAccessCodeAvailable(TransactionCredential transactionCredential) {
        return SessionInformation.getSingleton()
                .getLoginResult()
                .getAccessCodeTypes()
                .stream()
                .anyMatch(accessCodeTypes -> accessCodeTypes.getAccessCodeTypeId() == transactionCredential.getAccessCodeType() &&
                        accessCodeTypes.getAccessCodeStatusId() == AccessCodeTypes.AccessCodeStatusIdType.Active.getTypeId());
    }

    /**
     * The parent manager, toolbar and coordinator are assigned before super.onCreate runs, and the
     * bottom navigation state is set to COMPLETE.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        authenticatorAppRegisterManagerFragment = (AuthenticatorAppRegisterManagerFragment) getParentFragment();
        // Under any other activity, toolbar and baseCoordinator are left untouched here.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            PrivateActivityWithNavigation activity = (PrivateActivityWithNavigation) getActivity();
            if (activity != null) {
                toolbar = activity.getToolbar();
                baseCoordinator = activity.getBaseCoordinator();
                baseCoordinator.setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout inflated here becomes the root, and the view returned by super.onCreateView
        // is ignored.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_authenticator_app_register_step1, container, false);

        EbkButton confirmBtn = rootView.findViewById(R.id.totp_confirm_btn);
        // A valid code goes to server validation; an invalid one shows a warning, and the field
        // keeps the error that validateEditText produced.
        confirmBtn.setOnClickListener(v -> {
            if (validateFields()) {
                totpValidate();
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.no_changes_warning_message));
            }
        });
        codeEtv = rootView.findViewById(R.id.transaction_code_edit_text);
        // Generation runs each time the view is created, so a recreated view asks for a new
        // secret.
        totpGeneration();

        return rootView;
    }

    /**
     * Sends the typed code; a false result and a failed call both show the same register error,
     * and only a true result continues to execute.
     */
    private void totpValidate() {
        authenticatorAppRegisterManagerFragment.totpValidate(COMPONENT_TAG, null, codeEtv.getText(), new ResponseManagerResult<GenericOutput>() {
            @Override
            public void onInterfaceResultSuccess(GenericOutput output) {
                if (output.isResult()) {
                    onOtpValidated(AuthenticatorAppRegisterStep1Fragment.this);

                } else {
                    showDialogTopErrorMessage(getResources().getString(R.string.authenticator_register_error_message));
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj exception) {
                showDialogTopErrorMessage(getResources().getString(R.string.authenticator_register_error_message));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bottom navigation is hidden again on every resume.
        if (baseCoordinator instanceof PrivateCoordinator) {
            PrivateCoordinator privateCoordinator = (PrivateCoordinator) baseCoordinator;
            privateCoordinator.hideBottomNavigationView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showLoading() {
        // Both loading methods use rootView, so they work only after onCreateView has inflated it.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Left empty: this step takes no prefilled input.
     */
    @Override
    public void fillWithData(BaseTransactionInput input) {

    }

    @Override
    public void formatSchedulingFragment(List schedulingFragmentList) {

    }

    /**
     * Example: codeLength 6 caps input at six characters and requires ^\d{6}$, so "123456" passes
     * while "12345" and "12a456" fail. A null or zero length gives no length cap and only a
     * numeric greater-than-zero rule, so "0" fails.
     */
    private void setCodeFieldValidators(Integer codeLength) {
        if (codeLength != null && codeLength > 0) {
            codeEtv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
            codeEtv.setRegexValidator(Pattern.compile("^\\d{" + codeLength + "}$"));
        } else {
            // No digit count given: only require a value greater than zero
            ValidationBinder.bind(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0d, null)), codeEtv);
        }
    }

    /**
     * Static helpers that let the callbacks reach the instance's manager, execute, validators and
     * generation.
     */
    public static AuthenticatorAppRegisterManagerFragment getManagerFragment(@NonNull AuthenticatorAppRegisterStep1Fragment fragment) {
        return fragment.authenticatorAppRegisterManagerFragment;
    }

    public static void onOtpValidated(@NonNull AuthenticatorAppRegisterStep1Fragment fragment) {
        fragment.execute();
    }

    public static void applyCodeFieldValidators(@NonNull AuthenticatorAppRegisterStep1Fragment fragment, Integer codeLength) {
        fragment.setCodeFieldValidators(codeLength);
    }

    public static void startTotpGeneration(@NonNull AuthenticatorAppRegisterStep1Fragment fragment) {
        fragment.totpGeneration();
    }

    /**
     * On success the secret, copy and open actions and the field validators are set from one
     * output; on failure the user may retry or go back.
     */
    private void totpGeneration() {
        authenticatorAppRegisterManagerFragment.totpGeneration(COMPONENT_TAG, null, new ResponseManagerResult<TotpGenerationOutput>() {
            @Override
            public void onInterfaceResultSuccess(TotpGenerationOutput output) {
                TextView secretTV = rootView.findViewById(R.id.secret_tv);
                secretTV.setText(output.getSecret());

                rootView.findViewById(R.id.secret_copy_img).setOnClickListener(v -> {
                    // The clipboard comes from the application context; if it is null, nothing is
                    // copied and no message appears.
                    ClipboardManager clipboard = MobileApplicationClass.getInstance().getContext().getSystemService(ClipboardManager.class);
                    ClipData clip = ClipData.newPlainText(KEY, output.getSecret());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        showDialogTopSuccessMessage(getResources().getString(R.string.authenticator_secret_copied_message));
                    }
                });

                TextView addAuthenticatorTV = rootView.findViewById(R.id.add_authenticator_button);
                addAuthenticatorTV.setOnClickListener(v -> {
                    // The URI returned by the server opens in whichever app handles ACTION_VIEW;
                    // when none does, ActivityNotFoundException is caught and a warning is shown
                    // instead.
                    Uri uri = Uri.parse(output.getUri());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showDialogTopWarningMessage(getResources().getString(R.string.authenticator_no_app_message));
                    }
                });
                // Validators are applied only here, so the digit count comes from the generation
                // response and none are set by this code if generation fails.
                applyCodeFieldValidators(AuthenticatorAppRegisterStep1Fragment.this, output.getDigits());
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj exception) {
                // Retry starts generation again with this same fragment; OK navigates back.
                ButtonClickListener retry = () -> startTotpGeneration(AuthenticatorAppRegisterStep1Fragment.this);
                ButtonClickListener goBack = () -> navigationGoBack();
                showAlertWithTwoButtons(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.alert_try_again_button), retry),
                        new AlertButtonObject(getResources().getString(R.string.alert_ok), goBack), 1, true);
            }
        });
    }
}
