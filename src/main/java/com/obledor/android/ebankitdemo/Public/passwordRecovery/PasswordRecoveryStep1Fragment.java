/*
 * Collects the first password recovery step: an omnichannel code, a chosen identification type and
 * the matching email or telephone value, which it passes to the parent
 * PasswordRecoveryManagerFragment. On creation it registers three result callbacks with the parent
 * and asks it for the identity keys, whose callback fills the picker. The picker selection decides
 * which of the email and telephone fields is visible, and only the visible one is validated and
 * sent. Confirm builds a RecoverDataItem and calls validateRecoverUser; that callback then either
 * requests security questions or jumps to page 2, and the questions callback moves to the next
 * page.
 */
package com.obledor.android.ebankitdemo.Public.passwordRecovery;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.picker.PickerItem;

import validation.ValidationBinder;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverIdentityKey;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.SpinnerOptionsPopUp;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;


import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;

/**
 * Responsible for the first step of passwordRecovery flow.
 */
public class PasswordRecoveryStep1Fragment extends BaseFragment
        implements SpinnerOptionsPopUp.IdentificationDataOptionsPopUpInterface {

    /**
     * Matched as substrings of an identity key in selectVisibleFields, not compared for equality.
     */
    private static final String MAIL_DATA = "EMAIL";
    private static final String PHONE_DATA = "PHONE";
    private EbkEditTextView omnichannelCodeCetv;
    private EbkEditTextView emailCetv;
    private EbkEditTextView telephoneCetv;
    private EbkPickerView identificationDataOptionsPicker;
    /**
     * Server list kept in the same order as the picker items, so a picker position indexes it
     * directly.
     */
    private List<RecoverIdentityKey> recoverIdentityKeyList;
    /**
     * Filled in parallel with identityValues in the identity keys callback, so index i in both
     * lists refers to the same RecoverIdentityKey.
     */
    private ArrayList<String> identityKeys;
    private ArrayList<String> identityValues;
    private TextView identificationDataChosenTv;
    private LinearLayout identificationDataLl;
    public final static String PASSWORD_RECOVERY_QUESTIONS_BUNDLE_OBJECT = "passwordRecoveryQuestionsBundleObject";

    private SuperRelativeLayout rootView;

    /**
     * Key chosen through getIdentificationDataSelection; confirmChanges reads the key from the
     * picker position instead.
     */
    private String requestIdentityKey;

    /**
     * Parent fragment set in onCreate; cancel, confirm and every callback below call into it.
     */
    private PasswordRecoveryManagerFragment managerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the parent is another type, and yields null when
        // this fragment is not nested.
        managerFragment = (PasswordRecoveryManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setUserLoginManagerResult(getUserLoginQuestionsManagerResult());
            managerFragment.setGetIdentityKeysResult(getGetIdentityKeysManagerResult());
            managerFragment.setValidateRecoverUserResult(getValidateRecoverManagerResult());
            // The setters run before the request, so the keys callback is already registered when
            // the result is delivered.
            managerFragment.getIdentityKeys();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_password_recovery_step1, container, false);

        // The screen starts with its loading overlay hidden.
        rootView.hideLoadingView();
        formatOmniCodeCETView();
        formatEmailCETView();
        formatTelephoneCETView();
        identificationDataOptionsPicker = rootView.findViewById(R.id.identification_data_options_picker);

        // Position 0 shows email and position 1 shows telephone; any other position leaves
        // visibility unchanged, and no selection hides both fields. This maps by position, whereas
        // selectVisibleFields maps by the key's text.
        identificationDataOptionsPicker.setPickerLabelChangeListener(() -> {
            if (!identificationDataOptionsPicker.getSelectedPositions().isEmpty()) {
                int tabPosition = identificationDataOptionsPicker.getSelectedPositions().get(0);
                if (tabPosition == 0) {
                    emailCetv.setVisibility(View.VISIBLE);
                    telephoneCetv.setVisibility(View.GONE);

                } else if (tabPosition == 1) {
                    emailCetv.setVisibility(View.GONE);
                    telephoneCetv.setVisibility(View.VISIBLE);
                }

            } else {
                emailCetv.setVisibility(View.GONE);
                telephoneCetv.setVisibility(View.GONE);
            }
        });
        return rootView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes; buttons are wired here
        // because rootView already exists from onCreateView.
        setRetainInstance(true);
        formatButtons();
    }

    private void formatButtons() {
        EbkButton continueBtn = rootView.findViewById(R.id.confirm_button);
        continueBtn.setOnClickListener(this::onConfirmClick);
        EbkButton cancelBtn = rootView.findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(this::onCancelClick);
    }

    private void formatOmniCodeCETView() {
        omnichannelCodeCetv = rootView.findViewById(R.id.omni_channel_code);
        // GreaterThan 0 on string length means the code needs at least one character.
        StringLengthValidationConstraint omnichannelInputRule = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        ValidationBinder.applyRules(CollectionsKt.arrayListOf(omnichannelInputRule), omnichannelCodeCetv);
        omnichannelCodeCetv.refreshEditText();
    }

    private void formatEmailCETView() {
        emailCetv = rootView.findViewById(R.id.email);
        RegexValidationConstraint rule1 = new RegexValidationConstraint(Pattern.compile(ConstantsClass.EMAIL_REGEX),
                getResources().getString(R.string.internetBanking_registration_email_format_message));
        StringLengthValidationConstraint rule2 = new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null);
        // The validator checks every rule, so the text must pass both the format rule and the
        // GreaterThan 0 comparison.

        ArrayList rulesList = new ArrayList<>();
        rulesList.add(rule1);
        rulesList.add(rule2);
        ValidationBinder.applyRules(rulesList, emailCetv);
        emailCetv.refreshEditText();
    }

    private void formatTelephoneCETView() {
        telephoneCetv = rootView.findViewById(R.id.telephone);
        // The telephone field uses an NumberValidationConstraint with a double 0 bound, not the StringLengthValidationConstraint used
        // by the other fields.
        ValidationBinder.applyRules(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0D, null)), telephoneCetv);
        telephoneCetv.refreshEditText();
    }

    private void onConfirmClick(View view) {
        // All confirm handling, including validation, lives in confirmChanges.
        confirmChanges();
    }


    /** Accessor the click listeners call. */

    public static void onConfirmClick(PasswordRecoveryStep1Fragment screen, View view) {

        screen.onConfirmClick(view);

    }


    private void onCancelClick(View view) {
        // Cancel is delegated to the parent, which owns the flow.
        managerFragment.cancelPasswordRecovery();
    }



    /** Accessor the click listeners call. */


    public static void onCancelClick(PasswordRecoveryStep1Fragment screen, View view) {


        screen.onCancelClick(view);


    }


    private void confirmChanges() {
        // validateFields returns true when there is an error, so the request branch runs only when
        // every check passed.
        if (!validateFields()) {
            // The selected position indexes recoverIdentityKeyList because the picker items were
            // built from that list in order; validateFields has already required a non-empty
            // selection.
            RecoverIdentityKey recoverIdentityKey = recoverIdentityKeyList.get(identificationDataOptionsPicker.getSelectedPositions().get(0));
            // Sends the trimmed text of whichever field is visible, telephone taking priority,
            // together with the selected key.
            RecoverDataItem recoverBaseRequest = new RecoverDataItem(4, (telephoneCetv.getVisibility() == View.VISIBLE ? telephoneCetv : emailCetv).getText().trim(), recoverIdentityKey.getKey());
            // The username is the untrimmed omnichannel code; the validate callback stores it
            // again on success.
            managerFragment.setUsername(omnichannelCodeCetv.getText());
            managerFragment.validateRecoverUser(recoverBaseRequest);
        } else {
            // Shown whenever any field, or the picker, fails validation.
            showDialogTopWarningMessage(getResources().getString(R.string.autoLogout_validate_field_message));
        }

    }

    /**
     * A null or empty key changes nothing, and a key containing neither marker leaves visibility
     * as it was. A key containing both "EMAIL" and "PHONE" shows email, because that check runs
     * first.
     */
    private void selectVisibleFields(String keySelection) {
        if (!TextUtils.isEmpty(keySelection)) {
            if (keySelection.contains(MAIL_DATA)) {
                emailCetv.setVisibility(View.VISIBLE);
                telephoneCetv.setVisibility(View.GONE);
            } else if (keySelection.contains(PHONE_DATA)) {
                emailCetv.setVisibility(View.GONE);
                telephoneCetv.setVisibility(View.VISIBLE);
            }
        }
    }

    // Validate fields
    // If there is one field with error return true
    // If all fields are valid return false

    private boolean validateFields() {
        //Clean All errors
        cleanAllErrors();

        // Every check below runs without stopping early, so each invalid field shows its own error
        // at once.
        boolean hasError = false;

        //Validate all fields
        if (!omnichannelCodeCetv.validateEditText()) {
            hasError = true;
        }
        // Hidden fields are skipped, so stale text in the unused field cannot block confirmation.
        if (emailCetv.getVisibility() == View.VISIBLE && !emailCetv.validateEditText()) {
            hasError = true;
        }
        if (telephoneCetv.getVisibility() == View.VISIBLE && !telephoneCetv.validateEditText()) {
            hasError = true;
        }
        // A null and an empty selection are both treated as a missing choice.
        if (identificationDataOptionsPicker.getSelectedItems() == null) {
            identificationDataOptionsPicker.showError();
            hasError = true;
        } else if (identificationDataOptionsPicker.getSelectedItems().isEmpty()) {
            identificationDataOptionsPicker.showError();
            hasError = true;
        }

        return hasError;
    }

    private void cleanAllErrors() {
        // Only the three text fields are cleared; the picker's error is shown by validateFields
        // when needed.
        omnichannelCodeCetv.hideError();
        emailCetv.hideError();
        telephoneCetv.hideError();
    }

    /**
     * Handles the result of validateRecoverUser, which confirmChanges triggers.
     */
    private ResponseManagerResult<ResponseValidateRecoverUser> getValidateRecoverManagerResult() {
        return new ResponseManagerResult<ResponseValidateRecoverUser>() {

            @Override
            public void onInterfaceResultSuccess(ResponseValidateRecoverUser responseGetValidateRecover) {
                // A false result means the server rejected the code and identification pair, shown
                // as a warning.
                if (responseGetValidateRecover.getResult()) {
                    managerFragment.setUsername(omnichannelCodeCetv.getText());
                    // If either flag is set, the next step is the security questions request;
                    // otherwise the flow skips directly to page 2.
                    if (SessionInformation.getSingleton().getQuestionsPasswordRecoveryEnabled() || SessionInformation.getSingleton().getQuestionsLoginEnabled()) {
                        managerFragment.getUserQuestions();
                    } else {
                        managerFragment.goToPage(2);
                    }
                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.passwordRecovery_step1_wrongFullName_error_message));
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                // A failed request is only logged; the user sees no message from this screen.
                LogUtils.d(PasswordRecoveryStep1Fragment.class.getName(), "onValidateRecoverUserFailed");
            }
        };
    }

    /**
     * Handles the result of getUserQuestions, which the validate callback triggers.
     */
    private ResponseManagerResult<ResponseUserLoginQuestions> getUserLoginQuestionsManagerResult() {
        return new ResponseManagerResult<ResponseUserLoginQuestions>() {
            @Override
            public void onInterfaceResultSuccess(ResponseUserLoginQuestions responseUserLoginQuestions) {
                managerFragment.setUsername(omnichannelCodeCetv.getText());
                // Advances the parent's pager to the questions step after storing the username.
                managerFragment.nextPage();
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                showDialogTopErrorMessage(message);
            }
        };
    }

    /**
     * Handles the identity keys request made in onCreate and repeated by the retry button.
     */
    private ResponseManagerResult<ResponseIdentityKeys> getGetIdentityKeysManagerResult() {
        return new ResponseManagerResult<ResponseIdentityKeys>() {
            @Override
            public void onInterfaceResultSuccess(ResponseIdentityKeys responseIdentityKeys) {
                // If the response, its result or its list is null, nothing changes and the picker
                // stays empty.
                if (responseIdentityKeys != null && responseIdentityKeys.getResult() != null && responseIdentityKeys.getResult().getIdentityKeysList() != null) {
                    recoverIdentityKeyList = responseIdentityKeys.getResult().getIdentityKeysList();

                    identityKeys = new ArrayList<>();
                    identityValues = new ArrayList<>();

                    ArrayList<PickerItem> keyListItems = new ArrayList<>();

                    for (RecoverIdentityKey recoverIdentityKey : responseIdentityKeys.getResult().getIdentityKeysList()) {
                        identityKeys.add(recoverIdentityKey.getKey());
                        identityValues.add(recoverIdentityKey.getValue());

                        PickerItem item = new PickerItem(recoverIdentityKey.getValue());
                        keyListItems.add(item);
                    }
                    if (!keyListItems.isEmpty()) {
                        // Preselects the first key so the picker starts with a valid choice; an
                        // empty list leaves nothing selected.
                        keyListItems.get(0).isChecked = true;
                    }
                    identificationDataOptionsPicker.setListItems(keyListItems);
                    identificationDataOptionsPicker.refresh();
                    // Visibility is set as for position 0, matching the picker listener, whatever
                    // the first key's text is.
                    emailCetv.setVisibility(View.VISIBLE);
                    telephoneCetv.setVisibility(View.GONE);

                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {

                // Retry repeats the keys request, and this same callback handles its result.
                ButtonClickListener retry = () -> managerFragment.getIdentityKeys();

                // Cancel leaves this step through the parent instead of retrying.
                ButtonClickListener cancel = () -> managerFragment.goBack();


                showAlertWithTwoButtons(null,
                        message,
                        new AlertButtonObject(getResources().getString(R.string.generic_retry), retry),
                        new AlertButtonObject(getResources().getString(R.string.generic_cancel), cancel),
                        1, true);
            }
        };
    }


    /**
     * Callback from SpinnerOptionsPopUp: index must be below identityKeys' size, or get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void getIdentificationDataSelection(int tabPosition, int index, String selection) {
        identificationDataChosenTv.setText(selection);
        requestIdentityKey = identityKeys.get(index);
        // Visibility here follows the key text, using the substring rules in selectVisibleFields.
        selectVisibleFields(requestIdentityKey);
    }

    /**
     * Returns a new fragment with no arguments; as an instance method it must be called on an
     * existing object.
     */
    public PasswordRecoveryStep1Fragment newInstance() {
        return new PasswordRecoveryStep1Fragment();

    }
}
