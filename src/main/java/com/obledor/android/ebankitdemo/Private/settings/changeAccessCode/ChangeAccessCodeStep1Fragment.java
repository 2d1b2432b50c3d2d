/*
 * Shows the first page of the change-access-code flow. It validates the current code and two
 * entries of the new code. On confirm it builds a ChangeAccessCodeInput and a workflow summary,
 * hands both to the parent ChangeAccessCodeManagerFragment, and advances to the next page. The
 * parent fragment is fetched in onCreate, and onCreateView and execute use it without a null
 * check. The fragment must therefore be hosted inside the manager fragment. The customer id is
 * read from the session when the view is created and shown on screen. If it is empty, "-" is shown
 * instead.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeAccessCode;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

import strings.StringUtils2;

public class ChangeAccessCodeStep1Fragment extends BaseTransactionStep1Fragment {
    private EbkEditTextView oldPasswordCetv;
    private EbkEditTextView newPassword1Cetv;
    private EbkEditTextView newPassword2Cetv;

    /**
     * Filled from the session in onCreateView. An empty value becomes "-" there, and that value is
     * used both for display and in the summary details.
     */
    private String clientNumber = "";
    private ChangeAccessCodeManagerFragment managerFragment;

    public static ChangeAccessCodeStep1Fragment newInstance() {
        return new ChangeAccessCodeStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a ChangeAccessCodeManagerFragment or the cast throws. Registering
        // this fragment as the base view links it to the manager.
        managerFragment = (ChangeAccessCodeManagerFragment) getParentFragment();
        if (managerFragment != null)
            managerFragment.setBaseView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout mainView = (SuperRelativeLayout) inflater.inflate(
                R.layout.fragment_change_access_code_step1, container, false);

        mainView.hideLoadingView();

        clientNumber = SessionInformation.getSingleton().getCustomerId();

        EbkButton confirmBtn = mainView.findViewById(R.id.confirmBtn);

        // The new code must be 11 to 48 characters and contain a lowercase letter, an uppercase
        // letter, a digit, and a non-word character or underscore. For example, "Abcdef1234!"
        // passes, but "abcdef1234!" fails for lacking an uppercase letter.
        RegexValidationConstraint regexRule = new RegexValidationConstraint(Pattern.compile("^(?=.{11,48}$)(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[\\W_]).*$"), null);
        // Rejects an empty entry by requiring a length greater than 0. It is the only rule for the
        // old code.
        StringLengthValidationConstraint comparisonRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        ArrayList<ValidatorConstraint> rulesList1 = CollectionsKt.arrayListOf(comparisonRule);
        ArrayList<ValidatorConstraint> rulesList2 = new ArrayList<>();
        rulesList2.add(comparisonRule);
        // Both new-code fields share this list, so they must meet the same non-empty and
        // complexity rules.
        rulesList2.add(regexRule);

        oldPasswordCetv = (EbkEditTextView) mainView.findViewById(R.id.oldPasswordCetv);
        oldPasswordCetv.setGenericValidator(new GenericValidator(rulesList1));
        newPassword1Cetv = mainView.findViewById(R.id.newPassword1Cetv);
        newPassword1Cetv.setGenericValidator(new GenericValidator(rulesList2));
        newPassword2Cetv = mainView.findViewById(R.id.newPassword2Cetv);
        newPassword2Cetv.setGenericValidator(new GenericValidator(rulesList2));
        TextView clientNumberTv = (TextView) mainView.findViewById(R.id.clientNumberTv);
        if (StringUtils2.isEmpty(clientNumber))
            clientNumber = "-";
        clientNumberTv.setText(clientNumber);

//Set clicks
        confirmBtn.setOnClickListener(v -> handleConfirmClick(ChangeAccessCodeStep1Fragment.this, v));

//end Set clicks
        managerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        // Refreshes the manager's toolbar after enabling the navigation icon above, so the change
        // is applied to the page already showing.
        managerFragment.updateToolbarMenuForExistingFragment();
        return mainView;
    }

    private void onConfirmClick(View view){
        if(validateData()){
            execute();
        }
    }// end onConfirmClick function

    private void execute() {
        // The old password is trimmed before sending; the new one is sent exactly as validated.
        // The credential type comes from the session.
        ChangeAccessCodeInput input = new ChangeAccessCodeInput(null,
                oldPasswordCetv.getText().trim(),
                newPassword1Cetv.getText(),
                SessionInformation.getSingleton().getAuthCredentialType().intValue());

        // Builds the summary shown by later pages from the detail rows, the operation title and
        // the operation icon.
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildChangePasswordObject(
                generateDetailsList(), getResources().getString(R.string.change_access_code_operation_title), R.drawable.ic_operation_change_access_code);

        managerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
        managerFragment.setChangeAccessCodeInput(input);

        // The workflow object and input are stored before advancing, because the next pages and
        // the manager's execute methods read them from the manager.
        managerFragment.nextPage();
    }


    private ArrayList<Object> generateDetailsList() {
        ArrayList<Object> details = new ArrayList<>();
        // Once onCreateView has run, an empty id has already become "-", so this row is added with
        // "-".
        if (!TextUtils.isEmpty(clientNumber))
            details.add(new ObjectDetailValue(getString(R.string.change_access_code_client_number_label), clientNumber));

        // Both code rows always show a fixed mask, never the typed values.
        details.add(new ObjectDetailValue(getString(R.string.change_access_code_new_code_label), "******"));
        details.add(new ObjectDetailValue(getString(R.string.change_access_code_current_code_label), "******"));
        return details;
    }

    private Boolean validateData() {
//region Check Validations
        if (!oldPasswordCetv.validateEditText()) {
            // The checks run in order and the first failure stops validation. Each field's own
            // rules are checked before the cross-field comparisons, so the same-code and mismatch
            // warnings only appear once all three fields pass.
            showDialogTopWarningMessage(getResources().getString(R.string.no_changes_warning_message));
            return false;
        }

        if (!newPassword1Cetv.validateEditText()) {
            showDialogTopWarningMessage(getResources().getString(R.string.change_access_code_no_changes_warning));
            return false;
        }

        if (!newPassword2Cetv.validateEditText()) {
            showDialogTopWarningMessage(getResources().getString(R.string.change_access_code_no_changes_warning));
            return false;
        }

        // Compares the trimmed current code with the second new entry, which is not trimmed. For
        // example, a current entry of "Pass#Word123 " trims to "Pass#Word123", matches a new entry
        // of "Pass#Word123", and is rejected.
        if (oldPasswordCetv.getText().trim().equals(newPassword2Cetv.getText())) {
            oldPasswordCetv.setErrorState();
            newPassword2Cetv.setErrorState();
            showDialogTopWarningMessage(getResources().getString(R.string.change_access_code_same_code_warning));
            return false;
        }

        // Both new entries must match exactly. Being equal to the second entry, the first is then
        // also different from the current code.
        if (!newPassword1Cetv.getText().equals(newPassword2Cetv.getText())) {
            newPassword1Cetv.setErrorState();
            newPassword2Cetv.setErrorState();
            showDialogTopWarningMessage(getResources().getString(R.string.change_access_code_mismatch_warning));
            return false;
        }
//endregion

        return true;
    }

    @Override
    public void fillWithData(BaseTransactionInput inputObject) {

    }

    @Override
    public void formatSchedulingFragment(List dateList) {

    }

    /**
     * Static entry point used by the confirm-button lambda and by ChangeAccessClickListener type
     * 0. It lets code outside this class reach the private onConfirmClick.
     */
    public static void handleConfirmClick(ChangeAccessCodeStep1Fragment fragmentInstance, View view){
        fragmentInstance.onConfirmClick(view);
    }


}
