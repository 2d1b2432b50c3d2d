/*
 * Shows one security question held by the parent PasswordRecoveryManagerFragment and sends the
 * typed answer back to it for checking. onCreateView registers the validation callback with the
 * parent, reads its stored ResponseUserLoginQuestions and displays the question description.
 * Confirm wraps the answer with the question's value and description in a single-element
 * SecurityAnswer list. A true result moves the parent to the next page, while a failure shows the
 * server message or a fallback text.
 */
package com.obledor.android.ebankitdemo.Public.passwordRecovery;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import validation.ValidationBinder;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

/**
 * Responsible for the second step of passwordRecovery flow.
 */
public class PasswordRecoveryStep2Fragment extends BaseFragment {

    private EbkEditTextView questionCetv;

    private SuperRelativeLayout rootView;

    /**
     * Questions response copied from the parent in onCreateView; both the label and the request
     * read its result.
     */
    private ResponseUserLoginQuestions response;

    private PasswordRecoveryManagerFragment managerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_password_recovery_step2, container, false);
        rootView.hideLoadingView();
        // The callback is registered and the response read here, before the views that depend on
        // the response are filled.
        managerFragment = (PasswordRecoveryManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setValidateRecoverQuestionsResult(getValidateRecoverQuestionsManagerResult());
            response = managerFragment.getResponseUserLoginQuestions();
        }

        TextView questionTv = rootView.findViewById(R.id.question_name);
        // The description is shown as the question text and sent back unchanged with the answer.
        questionTv.setText(response.getResult().getDescription());

        questionCetv = rootView.findViewById(R.id.question_answer);
        // GreaterThan 0 on string length requires a non-empty answer.
        StringLengthValidationConstraint singleInputRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        ValidationBinder.applyRules(CollectionsKt.arrayListOf(singleInputRule), questionCetv);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes; buttons are wired here
        // because rootView exists by now.
        setRetainInstance(true);
        formatButtons();
    }

    private void formatButtons() {
        EbkButton continueBtn = rootView.findViewById(R.id.confirm_button);
        continueBtn.setOnClickListener(this::onConfirmClick);
        EbkButton cancelBtn = rootView.findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View view) {
        // Here validateEditText returns true when the text is valid, so this branch sends the
        // request.
        if (questionCetv.validateEditText()) {
            ArrayList<SecurityAnswer> securityQuestionsRequest = new ArrayList<>();
            // Argument order is the typed answer, then the question's value, then its description.
            securityQuestionsRequest.add(new SecurityAnswer(questionCetv.getText(), response.getResult().getValue(), response.getResult().getDescription()));
            managerFragment.validateRecoverQuestions(securityQuestionsRequest);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.autoLogout_validate_field_message));
        }

    }


    /** Accessor the click listeners call. */

    public static void onConfirmClick(PasswordRecoveryStep2Fragment screen, View view) {

        screen.onConfirmClick(view);

    }

    private void onCancelClick(View view) {
        // Cancel on this step opens the login activity directly, while step 1 asks the parent to
        // cancel the recovery.
        managerFragment.goToLoginActivity();
    }


    /** Accessor the click listeners call. */

    public static void onCancelClick(PasswordRecoveryStep2Fragment screen, View view) {

        screen.onCancelClick(view);

    }

    @Override
    public void hideLoading() {
        // Uses the overlay inside the inflated layout, so it works only after onCreateView has set
        // rootView.
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    public PasswordRecoveryStep2Fragment newInstance() {
        return new PasswordRecoveryStep2Fragment();
    }

    private ResponseManagerResult<Boolean> getValidateRecoverQuestionsManagerResult() {
        return new ResponseManagerResult<Boolean>() {
            @Override
            public void onInterfaceResultSuccess(Boolean response) {
                // A false result does nothing, leaving the user on this step.
                if (response) {
                    managerFragment.nextPage();
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                // An empty or null server message falls back to a fixed string resource.
                if (!TextUtils.isEmpty(message)) {
                    showDialogTopErrorMessage(message);
                } else {
                    showDialogTopErrorMessage(PasswordRecoveryStep2Fragment.this.getString(R.string.passwordRecovery_step1_wrongFullName_error_message));
                }

            }
        };
    }
}
