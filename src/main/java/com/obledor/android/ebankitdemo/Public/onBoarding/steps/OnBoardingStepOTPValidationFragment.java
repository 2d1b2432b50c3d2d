/*
 * Runs the SMS one-time-password step of onboarding. The view parses the manager fragment's result
 * body into an OTPValidation to get the username, binds a required-number rule to the code field,
 * and wires a resend link. On CONTINUE a valid code is encrypted and sent, together with the
 * username and the session's device info, through a CONTINUE product execution; an invalid code
 * opens an abort dialog. Resending goes through ResendOtpPresenter, whose callbacks show a success
 * message or a retry/logout dialog. The static methods let the click handler classes reach the
 * private callbacks.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import actions.LogoutConfirmListener;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import validation.ValidationBinder;

import app.alert.AlertButtonObject;
import app.alert.ClickHandler;

import com.obledor.android.core.features.presenters.onBoarding.ResendOtpPresenter;
import com.obledor.android.core.features.views.onBoarding.ResendOtpView;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.ebankitdemo.Private.accountOpening.MultiActionClickHandler;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.FragmentActionHandler;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.onBoarding.OTPValidation;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class OnBoardingStepOTPValidationFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface, ResendOtpView {

    private static final String STEP_ICON = "PersonalInformationIcon";
    /**
     * Class.hashCode() is identity-based, so this tag is the same for every instance within one
     * process; it tags each resend request from this step.
     */
    private static final Integer COMPONENT_TAG = OnBoardingStepOTPValidationFragment.class.hashCode();

    private LinearLayout rootView;
    private EbkEditTextView smsCetv;
    /**
     * Supplies the username for both the validation request and the resend request.
     */
    private OTPValidation otpValidation;
    @InjectPresenter
    ResendOtpPresenter resendOtpPresenter;

    public OnBoardingStepOTPValidationFragment() {
    }

    public OnBoardingStepOTPValidationFragment newInstance() {
        return new OnBoardingStepOTPValidationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_onboarding_step_otp_validation_layout, container, false);
        // confirmChanges and resendOtp read the username from this object, so the step needs a
        // non-null JSON result body.
        otpValidation = new Gson().fromJson(managerFragment.getResultBody(), OTPValidation.class);
        formatSmsOtpCetvView();
        EbkButton resendLink = rootView.findViewById(R.id.resendLink);
        resendLink.setOnClickListener(new ClickHandler(1, this));
        if (managerFragment != null) {
            managerFragment.scrollUp();
        }
        return rootView;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        // Position 2 with validate and cancel labels and no save label.
        return new OnBoardingStepLayoutData(2, STEP_ICON, getResources().getString(R.string.generic_validate_string_button), getResources().getString(R.string.generic_btn_cancel), null);
    }

    @Override
    public List<Integer> getButtons() {
        return null;
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption button) {
        switch (button) {
            case CONTINUE:
                confirmChanges();
                break;
            default:
                managerFragment.cancelOnBoarding();
                break;
        }
    }

    private void formatSmsOtpCetvView() {
        smsCetv = rootView.findViewById(R.id.smsCetv);

        // The entered value must be greater than 0.0, otherwise the required-field message shows.
        // For example, "0" fails and "482913" passes.
        NumberValidationConstraint amountRule = new NumberValidationConstraint(
                ValidatorConstraint.ValidationConstraintRelation.GreaterThan,
                0.0,
                getResources().getString(R.string.generic_required_field));

        // CollectionsKt.arrayListOf wraps the single rule in a mutable ArrayList, which is used
        // here through a raw List.
        List rules = CollectionsKt.arrayListOf(amountRule);
        ValidationBinder.bind(rules, smsCetv);
        smsCetv.refreshEditText();
    }

    private void confirmChanges() {
        // validateFields returns true on failure, so this branch runs only for a valid code or a
        // hidden field.
        if (!validateFields()) {
            // The request carries the trimmed, encrypted form of the code, not the typed text.
            String encryptedOtpText = FetchSecretTask.encryptPasswordInteractionID(smsCetv.getText()).trim();
            // The username comes from the result body parsed in onCreateView, and the device info
            // comes from the current session.
            OTPValidation otpValidationParams = new OTPValidation(encryptedOtpText, otpValidation.getUsername(), DeviceInfo.createDeviceInfoFromSession());
            String jsonParams = new Gson().toJson(otpValidationParams);
            managerFragment.productExecute(jsonParams, null, ProductSubscriptionActionId.CONTINUE);
        } else {
            // On invalid input the abort dialog opens: the cancel-labelled button gets a
            // LogoutConfirmListener and the confirm-labelled button gets a FragmentActionHandler,
            // each built with this fragment and its own integer.
            LogoutConfirmListener confirmLogoutListener = new LogoutConfirmListener(3, this);
            FragmentActionHandler onRetryListener = new FragmentActionHandler(this, 4);
            showAlertWithTwoButtons(getResources().getString(R.string.onboarding_abort_title),
                    getResources().getString(R.string.onboarding_abort_description),
                    new AlertButtonObject(getResources().getString(R.string.onboarding_abort_cancel_button), confirmLogoutListener),
                    new AlertButtonObject(getResources().getString(R.string.onboarding_abort_confirmation_button), onRetryListener), 0, true);
        }
    }

    // Static entry points used by the click handlers to reach the private callbacks below.
    public static void triggerRetryOtpAfterConfirm(OnBoardingStepOTPValidationFragment fragment) {
        fragment.retryOtpAfterConfirm();
    }

    public static void triggerResendClicked(OnBoardingStepOTPValidationFragment fragment, View view) {
        fragment.onResendClicked(view);
    }

    public static void triggerRetryOtpAfterFailure(OnBoardingStepOTPValidationFragment fragment) {
        fragment.retryOtpAfterFailure();
    }

    private void cleanAllErrors() {
        smsCetv.hideError();
    }

    private boolean validateFields() {
        cleanAllErrors();
        // Returns true only when the visible field fails validation, after any earlier error has
        // been cleared.
        return smsCetv.getVisibility() == View.VISIBLE && !smsCetv.validateEditText();
    }

    private void onResendClicked(View view) {
        resendOtp();
    }


    /** Accessor the click listeners call. */

    public static void onResendClicked(OnBoardingStepOTPValidationFragment screen, View view) {

        screen.onResendClicked(view);

    }

    private void resendOtp() {
        // Supplies only the component tag and the username; the middle two arguments are null.
        ResendOtpInput resendOtpInput = new ResendOtpInput(COMPONENT_TAG, null, null, otpValidation.getUsername());
        // The result comes back through the ResendOtpView callbacks below.
        resendOtpPresenter.resendOtp(resendOtpInput);
    }

    @Override
    public void onResendOtpSuccess(GenericOutput output) {
        ((LoginActivity) getActivity()).showDialogTopSuccessMessage(getResources().getString(R.string.onboarding_otp_validation_resend_success));
    }

    @Override
    public void onResendOtpFailed(String s, ErrorObj errorObj) {
        // Pairs retry with a MultiActionClickHandler and logout with the same kind of
        // LogoutConfirmListener the abort dialog uses. Neither parameter of this callback is read.
        MultiActionClickHandler multiActionClickListener = new MultiActionClickHandler(this, 5);
        LogoutConfirmListener confirmLogoutListener = new LogoutConfirmListener(3, this);
        showAlertWithTwoButtons(null,
                getResources().getString(R.string.onboarding_abort_description),
                new AlertButtonObject(getResources().getString(R.string.generic_btn_retry), multiActionClickListener),
                new AlertButtonObject(getResources().getString(R.string.generic_btn_logout), confirmLogoutListener),
                1, true);
    }

    private void retryOtpAfterConfirm() {
        // Both retry paths show the manager's loading indicator and then send a new resend
        // request.
        showLoading();
        resendOtp();
    }

    /** Accessor the click listeners call. */
    public static void retryOtpAfterConfirm(OnBoardingStepOTPValidationFragment screen) {
        screen.retryOtpAfterConfirm();
    }

    private void retryOtpAfterFailure() {
        showLoading();
        resendOtp();
    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always hides the manager's loading indicator.
        hideLoading();
    }

}
