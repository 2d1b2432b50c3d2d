/*
 * Collects the username and password for the onboarding login details. The username is checked for
 * availability through AliasAvailablePresenter when the field loses focus, when stored details are
 * restored, and on Continue; validUserName remembers the last name the server accepted. Continue
 * proceeds only when the current text equals that name and all three fields pass local checks,
 * then sends the name and the encrypted password to the manager as JSON. If the name has not been
 * accepted yet, Continue starts a check and sets isToContinue so the success callback runs
 * confirmChanges again.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.onBoarding.AliasAvailablePresenter;
import com.obledor.android.core.features.views.onBoarding.AliasAvailableView;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.onBoarding.LogonDetails;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import moxy.presenter.InjectPresenter;

public class OnBoardingStepCredentialsFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface, AliasAvailableView {

    //region STATIC VARIABLES
    private static final String STEP_ICON = "LoginDetailsIcon";
    /**
     * Tag attached to each availability request, derived from this class's hash code.
     */
    private static final Integer COMPONENT_TAG = OnBoardingStepCredentialsFragment.class.hashCode();
    /**
     * Username length bounds, both inclusive: 3 characters fails, while 4 and 36 pass.
     */
    private static final int MIN_LENGTH = 4;
    private static final int MAX_LENGTH = 36;
    //endregion

    //region VARIABLES
    @InjectPresenter
    AliasAvailablePresenter aliasAvailablePresenter;
    private View rootView;
    private LogonDetails logonDetails;
    private EbkEditTextView userNameCetv, passwordCetv, repeatPasswordCetv;
    /**
     * Result of the last availability answer; validateUserField reports a taken name while this is
     * false.
     */
    private Boolean isValidUsername = false;
    /**
     * Name confirmed available by the last successful check, or empty after any failure;
     * confirmChanges compares the field text with it.
     */
    private String validUserName = "";
    private String requestedUserName = "";
    /**
     * Set only when Continue started the pending check, so a positive answer resumes
     * confirmChanges; a focus-loss check clears it.
     */
    private Boolean isToContinue = false;
    //endregion

    //region LIFECYCLE
    public OnBoardingStepCredentialsFragment() {
        // Required empty public constructor
    }

    public OnBoardingStepCredentialsFragment newInstance() {
        OnBoardingStepCredentialsFragment fragment = new OnBoardingStepCredentialsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_onboarding_credentials, container, false);
        // The title is formatted with the manager's stored name.
        String title = getResources().getString(R.string.onBoarding_profile_title_logonDetails,
                managerFragment.getName());
        ((TextView) rootView.findViewById(R.id.title_tv)).setText(title);

        // Get result body from previous step
        String body = managerFragment.getResultBody();
        // Gson yields null for a null or empty body; a non-null result prefills the username and
        // checks it immediately.
        logonDetails = new Gson().fromJson(body, LogonDetails.class);

        // Format user name edit text
        formatNameCetvView();

        // Format password edit text
        formatPasswordCetvView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
    }
    //endregion

    //region METHODS
    private void formatNameCetvView() {


        userNameCetv = (EbkEditTextView) rootView.findViewById(R.id.cetv_name);

        // Both bounds carry the same min/max message, and ValidationBinder attaches them to the
        // username field.
        StringLengthValidationConstraint compareRuleGreaterThanMin = new StringLengthValidationConstraint(
                ValidatorConstraint.ValidationConstraintRelation.GreaterThanOrEqual,
                MIN_LENGTH,
                getResources().getString(R.string.error_login_username_min_max_length));
        StringLengthValidationConstraint compareRuleLessThanMax = new StringLengthValidationConstraint(
                ValidatorConstraint.ValidationConstraintRelation.LessThanOrEqual,
                MAX_LENGTH,
                getResources().getString(R.string.error_login_username_min_max_length));

        List<ValidatorConstraint> rulesList = new ArrayList<>();
        rulesList.add(compareRuleGreaterThanMin);
        rulesList.add(compareRuleLessThanMax);

        ValidationBinder.bind(rulesList, userNameCetv);

        // Leaving the field starts an availability check; isToContinue is reset so that answer
        // does not advance the step on its own.
        userNameCetv.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateUsername();
                isToContinue = false;
            }
        });

        userNameCetv.requestFocus();

        // Next on the keyboard clears focus, which fires the focus listener above and so starts
        // the availability check.
        userNameCetv.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard();
                userNameCetv.clearFocus();
                return true;
            }
            return false;
        });

        if (logonDetails != null) {
            userNameCetv.setText(logonDetails.getUserName());
        }
        userNameCetv.refreshEditText();

        // A restored name is checked right away, so it can be accepted without the user leaving
        // the field first.
        if (logonDetails != null) {
            validateUsername();
            isToContinue = false;
        }
    }

    private void formatPasswordCetvView() {

        passwordCetv = (EbkEditTextView) rootView.findViewById(R.id.cetv_password);
        repeatPasswordCetv = (EbkEditTextView) rootView.findViewById(R.id.cetv_password_reenter);

        // Password policy: 11 to 48 characters with at least one lowercase letter, one uppercase
        // letter, one digit and one non-word character or underscore; "Abcdefgh1!x" (11
        // characters) passes, while "abcdefgh1!x" fails for lack of an uppercase letter.
        RegexValidationConstraint passwordRegexRule = new RegexValidationConstraint(Pattern.compile("^(?=.{11,48}$)(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[\\W_]).*$"), getResources().getString(R.string.error_password_required));
        StringLengthValidationConstraint compareRuleMoreThanZero = new StringLengthValidationConstraint(
                ValidatorConstraint.ValidationConstraintRelation.GreaterThan,
                0,
                getResources().getString(R.string.error_password_required_field));
        ArrayList<ValidatorConstraint> rulesList = new ArrayList<>();
        rulesList.add(compareRuleMoreThanZero);
        rulesList.add(passwordRegexRule);
        passwordCetv.setGenericValidator(new GenericValidator(rulesList));

        StringLengthValidationConstraint compareRuleMoreThanZeroRepeat = new StringLengthValidationConstraint(
                ValidatorConstraint.ValidationConstraintRelation.GreaterThan,
                0,
                getResources().getString(R.string.error_repeat_password_required_field));
        // The re-entry field reuses the same policy with its own empty-field message; whether it
        // matches the first password is checked only in validateReenterPasswordField.
        List<ValidatorConstraint> rulesListRepeat = new ArrayList<>();
        rulesListRepeat.add(compareRuleMoreThanZeroRepeat);
        rulesListRepeat.add(passwordRegexRule);

        ValidationBinder.bind(rulesListRepeat, repeatPasswordCetv);

        passwordCetv.refreshEditText();
        repeatPasswordCetv.refreshEditText();

    }


    private void confirmChanges() {
        // Exact string comparison: a field edited since the last successful check no longer
        // matches, so the name is checked again first.
        if (userNameCetv.getText().equals(validUserName)) {
            if (validateFields()) {
                // The password is encrypted and trimmed before being stored; only that encrypted
                // form goes into the body.
                logonDetails = new LogonDetails(
                        userNameCetv.getText(),
                        FetchSecretTask.encryptPasswordInteractionID(passwordCetv.getText()).trim()
                );

                // Pass data serialized to next step
                String body = new Gson().toJson(logonDetails);
                // Show next step
                managerFragment.productExecute(body, null, ProductSubscriptionActionId.CONTINUE);
            }


        } else {
            // The answer arrives in onAliasAvailableSuccess; with isToContinue true, a positive
            // answer calls confirmChanges again, and since the names now match it goes on to field
            // validation.
            validateUsername();
            isToContinue = true;
        }
    }

    //endregion

    //region INTERFACE

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {

        return new OnBoardingStepLayoutData(1, STEP_ICON);
    }

    @Override
    public List<Integer> getButtons() {
        return null;
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonId) {
        switch (buttonId) {
            case CONTINUE:
                confirmChanges();
                break;
            default:
                managerFragment.cancelOnBoarding();
        }
    }
    //endregion

    //region HELPER
    private boolean validateFields() {

        cleanAllErrors();

        // Every field is validated so that all errors are shown at once
        boolean validationsOK;
        // Non-short-circuit & runs all three checks even after a failure, so, for example, a
        // username error, an empty password and an empty re-entry are all flagged at once.
        validationsOK = validateUserField() & (validatePasswordField() & validateReenterPasswordField());

        return validationsOK;
    }

    private boolean validateUserField() {
        // Failing local rules or empty text also clears the accepted name, forcing a new
        // availability check on the next Continue.
        if (Boolean.FALSE.equals(userNameCetv.validateEditText()) || userNameCetv.getText().isEmpty()) {
            isValidUsername = false;
            validUserName = "";
            String errorMessage = getResources().getString(R.string.required_field);
            userNameCetv.showErrorMessage(errorMessage);
            return false;
        } else if (Boolean.FALSE.equals(isValidUsername)) {
            String errorMessage = getResources().getString(R.string.error_name_already_exists);
            userNameCetv.showErrorMessage(errorMessage);
            return false;
        }
        return true;
    }

    private boolean validatePasswordField() {
        if (passwordCetv.getText().isEmpty()) {
            String errorMessage = getResources().getString(R.string.error_password_required_field);
            passwordCetv.showErrorMessage(errorMessage);
            return false;
        }

        if (Boolean.FALSE.equals(passwordCetv.validateEditText())) {
            String errorMessage = getResources().getString(R.string.error_password_required);
            passwordCetv.showErrorMessage(errorMessage);
            return false;
        }
        return true;
    }

    /**
     * An empty re-entry is reported first; otherwise the two texts must be identical, case
     * included.
     */
    private boolean validateReenterPasswordField() {
        if (repeatPasswordCetv.getText().isEmpty()) {
            String errorMessage = getResources().getString(R.string.error_repeat_password_required_field);
            repeatPasswordCetv.showErrorMessage(errorMessage);
            return false;
        }

        if (Boolean.FALSE.equals(passwordCetv.getText().equals(repeatPasswordCetv.getText()))) {
            String errorMessage = getResources().getString(R.string.passwords_must_be_same);
            repeatPasswordCetv.showErrorMessage(errorMessage);
            return false;
        }
        return true;
    }

    private void cleanAllErrors() {
        // Only the username error is cleared before revalidation.
        userNameCetv.hideError();
    }
    //endregion

    //region SERVICES

    private void validateUsername() {
        // Empty text sends no request and leaves the previous state unchanged.
        if (!userNameCetv.getText().isEmpty()) {
            showLoading();
            // Snapshot of the text sent: if "anna" is sent and the user then types "anna2",
            // success stores "anna", and the next Continue checks "anna2" again.
            requestedUserName = userNameCetv.getText();
            AliasAvailableInput input = new AliasAvailableInput(COMPONENT_TAG, null, null,
                    requestedUserName);
            aliasAvailablePresenter.checkAliasAvailable(input);
        }
    }
    //endregion

    //region UI
    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }
    //endregion

    //region CALLBACKS
    @Override
    public void onAliasAvailableSuccess(GenericOutput output) {
        // isResult true means the name is free; an isToContinue left set by Continue resumes the
        // confirmation straight away.
        if (output.isResult()) {
            userNameCetv.setSuccessMessage(getResources().getString(R.string.username_is_available));
            isValidUsername = true;
            // Stores the exact name that was sent for checking, which confirmChanges later
            // compares against.
            validUserName = requestedUserName;
            if (isToContinue)
                confirmChanges();
        } else {
            // Taken name: the error is shown and the accepted name is cleared, so Continue keeps
            // rechecking until a new check succeeds.
            String errorMessage = getResources().getString(R.string.error_name_already_exists);
            userNameCetv.showErrorMessage(errorMessage);
            isValidUsername = false;
            validUserName = "";
        }
    }

    @Override
    public void onAliasAvailableFailed(String errorMessage, ErrorObj errorObj) {
        // Request failure: loading ends and the message appears as a top alert; the cast requires
        // the host activity to be a LoginActivity.
        hideLoading();
        ((LoginActivity) getActivity()).showDialogTopAlertMessage(errorMessage);
        isValidUsername = false;
        validUserName = "";
    }
    //endregion
}
