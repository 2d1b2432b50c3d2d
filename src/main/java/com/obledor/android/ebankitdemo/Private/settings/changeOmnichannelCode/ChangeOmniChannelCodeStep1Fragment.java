/*
 * First page of the change flow: it loads and shows the current aliases, then lets the user type a
 * new code. The code is checked locally and then by a simulation before the flow moves on.
 * requestData fetches the aliases through the parent manager, and setupInitialData fills the
 * labels and enables or locks the form. On continue, validateFields runs, then either goToNextPage
 * (code already confirmed) or validateNewUsername, whose positive reply records validatedAlias and
 * also calls goToNextPage. goToNextPage stores the details list and the input in the manager for
 * the later steps and the final change.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeOmnichannelCode;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

public class ChangeOmniChannelCodeStep1Fragment extends BaseTransactionStep1Fragment {

    /**
     * Tag attached to every input this step sends. It is the class object's hash code, so it is
     * stable within one run of the app but may differ between runs.
     */
    private static int COMPONENT_TAG = ChangeOmniChannelCodeStep1Fragment.class.hashCode();

    /**
     * Inclusive bounds for the new code's length. A 3-character code fails the validator, 4 and 36
     * characters pass, and the length filter stops typing at 36.
     */
    private static final int MIN_LENGTH = 4;
    private static final int MAX_LENGTH = 36;

    /**
     * Set in onCreate only when the parent is the manager fragment. onCreateView and the request
     * methods use it without a null check, so this page must be hosted by
     * ChangeOmniChannelCodeManagerFragment.
     */
    private ChangeOmniChannelCodeManagerFragment managerFragment;
    private SuperRelativeLayout rootView;

    private EbkEditTextView changeOmnichannelCodeCetv;

    /**
     * Last code the simulation accepted, or null. While the field text still equals it, continue
     * skips a new simulation and the available message can be shown again.
     */
    private String validatedAlias = null;
    /**
     * Alternative alias as displayed, with - standing for none; it is reused in the details list.
     */
    private String alternativeAlias;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_omnichannel_code_step1, container, false);
        changeOmnichannelCodeCetv = rootView.findViewById(R.id.changeOmnichannelCodeCetv);

        // Starts the alias request; the code field and continue button are configured only when
        // its reply arrives, in setupInitialData.
        requestData();

        managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        managerFragment.updateToolbarMenuForExistingFragment();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof ChangeOmniChannelCodeManagerFragment) {
            managerFragment = (ChangeOmniChannelCodeManagerFragment) getParentFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the available message when the user returns to this page with the validated
        // code still in the field.
        availableMessageValidation();
    }

    @Override
    public void fillWithData(BaseTransactionInput input) {
        //No operation
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void formatToolbarIcons() {
        managerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        managerFragment.updateToolbarMenuForExistingFragment();
    }

    private void setupInitialData(AllUserAliasOutput allUserAliasOutput) {
        TextView customerId = rootView.findViewById(R.id.customerCodeValueTxt);
        if (!TextUtils.isEmpty(SessionInformation.getSingleton().getLoginResult().getCustomerId())) {
            customerId.setText(SessionInformation.getSingleton().getLoginResult().getCustomerId());
        } else {
            customerId.setText("-");
        }

        TextView mainAuthentication = rootView.findViewById(R.id.mainAuthenticationValueTxt);
        mainAuthentication.setText(allUserAliasOutput.getMainAlias());

        TextView alternativeAuthentication = rootView.findViewById(R.id.alternativeAuthenticationValueTxt);
        // Shows - when the alternative alias is null, empty or equal to the main alias; for
        // example, main abc and alternative abc gives -.
        alternativeAlias = allUserAliasOutput.getAlternativeAlias() == null || allUserAliasOutput.getAlternativeAlias().isEmpty() || allUserAliasOutput.getAlternativeAlias().equals(allUserAliasOutput.getMainAlias()) ? "-" : allUserAliasOutput.getAlternativeAlias();
        alternativeAuthentication.setText(alternativeAlias);


        // If the stored custom login matches the alternative alias ignoring case (for example Abc
        // against abc), the page warns and disables both the code field and the continue button;
        // otherwise both are enabled.
        if (!TextUtils.isEmpty(CustomLogin.getValue()) &&
                CustomLogin.getValue().equalsIgnoreCase(alternativeAlias)) {
            showDialogTopWarningMessage(getString(R.string.changeOmniChannelCode_couldNotRemoveAlternativeAuthentication));
            setupChangeOmnichannelCodeEditText(false);
            setupContinueButton(false);
        }else{
            setupChangeOmnichannelCodeEditText(true);
            setupContinueButton(true);
        }
    }

    private void setupContinueButton(boolean enable) {
        EbkButton continueButton = rootView.findViewById(R.id.continueButton);
        // The listener is attached whether or not the button is enabled; the enable flag only
        // changes the button state below.
        continueButton.setOnClickListener(view -> {
            if (validateFields()) {
                // Skips the simulation when the text equals a code already confirmed available;
                // any edit since then forces a new simulation.
                if (validatedAlias != null && validatedAlias.equals(changeOmnichannelCodeCetv.getText())) {
                    goToNextPage();
                } else {
                    validateNewUsername();
                }
            }
        });

        if(enable){
            continueButton.enable();
        }else{
            continueButton.disable();
        }
    }

    private void setupChangeOmnichannelCodeEditText(boolean enable) {
        // Both constraints share one message, so a too-short code and a too-long code show the
        // same error.
        StringLengthValidationConstraint validOmnichannelCodeLength = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThanOrEqual, MIN_LENGTH, getResources().getString(R.string.changeOmniChannelCode_Validation_NewCode));
        StringLengthValidationConstraint maxCodeLength = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.LessThanOrEqual, MAX_LENGTH, getResources().getString(R.string.changeOmniChannelCode_Validation_NewCode));

        ArrayList<ValidatorConstraint> validNewCodeRule = new ArrayList<ValidatorConstraint>(Arrays.asList(validOmnichannelCodeLength, maxCodeLength));

        GenericValidator newCodeValidator = new GenericValidator(validNewCodeRule);
        changeOmnichannelCodeCetv.setGenericValidator(newCodeValidator);
        InputFilter[] filterArray = new InputFilter[1];
        // The length filter caps typing at MAX_LENGTH characters, while the validator also checks
        // the upper bound.
        filterArray[0] = new InputFilter.LengthFilter(MAX_LENGTH);
        changeOmnichannelCodeCetv.setFilters(filterArray);

        // Tapping the root view outside the field clears the field's focus.
        rootView.setOnClickListener(v -> {
            if (changeOmnichannelCodeCetv.hasFocus()) {
                changeOmnichannelCodeCetv.clearFocus();
            }
        });

        if(enable){
            changeOmnichannelCodeCetv.editText.refreshEditText();
        }else{
            changeOmnichannelCodeCetv.disableEditText();
        }
    }

    private void availableMessageValidation() {
        if (validatedAlias != null) {
            if (validatedAlias.equals(changeOmnichannelCodeCetv.getText())) {
                changeOmnichannelCodeCetv.setSuccessMessage(getString(R.string.changeOmniChannelCode_newCodeAvailable));
            }
        }
    }

    @Override
    public void formatSchedulingFragment(List contactList) {
        //No operation
    }

    private ArrayList<Object> generateDetailsList() {
        ArrayList<Object> infoList = new ArrayList<>();

        // Four label-and-value rows for the later pages. The customer code here comes from the
        // selected user profile, while the on-screen label used the login result.
        infoList.add(new ObjectDetailValue(getString(R.string.settings_changeOmnichannel_customerCode), SessionInformation.getSingleton().getUserProfileSelected().getCustomerId()));
        infoList.add(new ObjectDetailValue(getString(R.string.settings_changeOmnichannel_username), SessionInformation.getSingleton().getUsername()));
        infoList.add(new ObjectDetailValue(getString(R.string.settings_changeOmnichannel_alternativeAuthentication), alternativeAlias));
        infoList.add(new ObjectDetailValue(getString(R.string.settings_changeOmnichannel_newUsername), changeOmnichannelCodeCetv.getText()));

        return infoList;
    }

    private void goToNextPage() {

        // The workflow object and the input must be set before nextPage so the following steps and
        // the manager's execute methods can read them. The input carries the current field text as
        // the new code.
        TransactionWorkflowObject object = new TransactionWorkflowObject();
        object.setDetailsList(generateDetailsList());
        object.setTransactionDescription(getString(R.string.settings_changeOmnichannelCode));
        object.setImageResource(R.drawable.img_change_authentication_method);

        managerFragment.setTransactionWorkflowObject(object);
        managerFragment.getTransactionWorkflowPresenter().setTransactionInput(new ChangeOmnichannelCodeInput(COMPONENT_TAG, null, changeOmnichannelCodeCetv.getText()));
        managerFragment.nextPage();

    }

    private boolean validateFields() {
        boolean isValid;
        changeOmnichannelCodeCetv.hideError();

        // The checks run in order and stop at the first failure: empty text, then any space, then
        // the field's length validator. For example, ab cd fails on the space and abc fails the
        // 4-character minimum.
        if (changeOmnichannelCodeCetv.getText().isEmpty()) {
            changeOmnichannelCodeCetv.showErrorMessage(getResources().getString(R.string.settings_changeOmnichannelCode_confirmationCode_validation_empty));
            isValid = false;
        } else if (changeOmnichannelCodeCetv.getText().contains(" ")) {
            changeOmnichannelCodeCetv.showErrorMessage(getResources().getString(R.string.changeOmniChannelCode_Validation_NewCode));
            isValid = false;
        } else {
            isValid = changeOmnichannelCodeCetv.validateEditText();
        }

        // Every failed check also shows the generic top warning alongside the field error.
        if (!isValid) {
            showDialogTopWarningMessage(getResources().getString(R.string.generic_action_failed));
        }

        return isValid;
    }

    private void validateNewUsername() {
        showLoading();
        managerFragment.changeOmnichannelCodeSimulation(COMPONENT_TAG, changeOmnichannelCodeCetv.getText(), new ResponseManagerResult<GenericTransactionOutput>() {
            @Override
            public void onInterfaceResultSuccess(GenericTransactionOutput result) {
                hideLoading();

                // On a true result the code is remembered as validated, its message is shown and
                // the flow moves on. On false, validatedAlias is cleared so the next continue
                // simulates again.
                if (result.isResult()) {
                    validatedAlias = changeOmnichannelCodeCetv.getText();
                    availableMessageValidation();
                    goToNextPage();
                } else {
                    validatedAlias = null;
                    changeOmnichannelCodeCetv.showErrorMessage(getString(R.string.changeOmniChannelCode_Validation_NewCode));
                    showDialogTopWarningMessage(getResources().getString(R.string.generic_action_failed));
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // A failed request leaves validatedAlias unchanged and only shows the error
                // message.
                hideLoading();
                showDialogTopErrorMessage(errorMessage);
            }
        });
    }

    private void requestData() {
        showLoading();
        managerFragment.getAllUserAlias(COMPONENT_TAG, new ResponseManagerResult<AllUserAliasOutput>() {
            @Override
            public void onInterfaceResultSuccess(AllUserAliasOutput result) {
                hideLoading();
                setupInitialData(result);
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // A failed alias request never reaches setupInitialData, so the field and the
                // continue button stay unconfigured.
                hideLoading();
                showDialogTopErrorMessage(errorMessage);
            }
        });
    }

    /**
     * These public static wrappers let the shared listener classes reach the continue button and
     * the tap outside the code field through a fragment reference.
     */
    public static void onContinueButtonClick(ChangeOmniChannelCodeStep1Fragment fragment, View view) {
        // Same steps as the continue-button listener in setupContinueButton; a static method of
        // this class may read the fragment's private fields.
        if (fragment.validateFields()) {
            if (fragment.validatedAlias != null && fragment.validatedAlias.equals(fragment.changeOmnichannelCodeCetv.getText())) {
                fragment.goToNextPage();
            } else {
                fragment.validateNewUsername();
            }
        }
    }

    /**
     * Same focus clearing as the root-view listener set in setupChangeOmnichannelCodeEditText.
     */
    public static void onChangeCodeEditTextClick(ChangeOmniChannelCodeStep1Fragment fragment, View view) {
        if (fragment.changeOmnichannelCodeCetv.hasFocus()) {
            fragment.changeOmnichannelCodeCetv.clearFocus();
        }
    }
}
