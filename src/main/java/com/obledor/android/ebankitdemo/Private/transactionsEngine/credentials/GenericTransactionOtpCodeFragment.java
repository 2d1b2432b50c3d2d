/*
 * Collects a one-time code sent through a delivery channel the user can change or resend. In
 * onCreateView it registers a result callback with the manager that updates the UI without a
 * success message, while chooser and resend actions use a callback that also shows one. After each
 * successful send, updateUi rewires the buttons, sets texts depending on whether a number came
 * back, and, for delivery channel id 1, requests the optional RECEIVE_SMS permission and registers
 * a local broadcast receiver that copies an incoming code into the field. getInputToken returns
 * the field text only when it passes validation.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials;

import app.ui.click.SampleOtpClickListener;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.List;

public class GenericTransactionOtpCodeFragment extends BaseFragment implements GenericTransactionValidation {

    private static final String TAG = GenericTransactionOtpCodeFragment.class.getSimpleName();

    /**
     * Identifies this component in resend requests; shared by all instances because it is static.
     */
    protected static Integer COMPONENT_TAG = GenericTransactionOtpCodeFragment.class.hashCode();

    protected View rootView;

    private EbkEditTextView otpCetv;
    private BaseTransactionManagerFragment baseTransactionManagerFragment;

    /**
     * Replaced each time the SMS permission check succeeds and unregistered in onDestroy.
     */
    private BroadcastReceiver readSMSTokenBroadcastReceiver;

    public static GenericTransactionOtpCodeFragment newInstance(BaseTransactionManagerFragment baseTransactionManagerFragment) {
        GenericTransactionOtpCodeFragment fragment = new GenericTransactionOtpCodeFragment();
        fragment.setBaseTransactionManagerFragment(baseTransactionManagerFragment);
        return fragment;
    }

    /**
     * Show the chooser dialog for choosing the OTP delivery channel.
     */
    /** Accessor the click listener calls: open the OTP channel chooser. */
    public static void onSampleOtpClick(GenericTransactionOtpCodeFragment fragment, View view) {
        fragment.handleShowChooserDialog(view);
    }

    private void handleShowChooserDialog(View view) {
        baseTransactionManagerFragment.showChooserDialog(getSendOtpResultManager(true));
    }

    /**
     * The flag only decides whether a success message appears. A non-null result selects the
     * eticket text and null selects the generic text, and updateUi runs in both cases. A failure
     * shows the error message and leaves the UI unchanged.
     */
    private ResponseManagerResult<String> getSendOtpResultManager(boolean showSnackbarWithMessage) {
        return new ResponseManagerResult<String>() {
            @Override
            public void onInterfaceResultSuccess(String result) {

                if (showSnackbarWithMessage) {
                    if (result != null) {
                        showDialogTopSuccessMessage(getString(R.string.otp_sent_eticket_success_toast));
                    } else {
                        showDialogTopSuccessMessage(getString(R.string.otp_sent_success_toast));
                    }
                }

                updateUi(result);
            }

            @Override
            public void onInterfaceResultFailed(String messageException, ErrorObj error) {
                showDialogTopErrorMessage(messageException);
            }
        };
    }

    /**
     * Sends a resend otp request.
     */
    private void handleResendOtp(View view) {
        resendOtpToken();
    }

    /**
     * Sends a resend otp request.
     */
    private void resendOtpToken() {

        // The loader is shown before the request, which carries this component's tag and the
        // manager's transaction id.
        showLoading();

        baseTransactionManagerFragment.resendOtpToken(COMPONENT_TAG,
                baseTransactionManagerFragment.getTransactionId(), getSendOtpResultManager(true));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_otp_code, container, false);

        otpCetv = rootView.findViewById(R.id.otpCetv);

        // Passing false means the result of the initial send updates the screen without a top
        // success message.
        baseTransactionManagerFragment.setSendOtpTokenResult(getSendOtpResultManager(false));
        // The parent's continue button is shown on creation and again on every resume, because the
        // biometric credential fragment hides the same button.
        showContinueButton();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering through the fragment context reaches the same LocalBroadcastManager used
        // for registration, since getInstance resolves to the application context.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(readSMSTokenBroadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showContinueButton();
    }

    private void activateBroadcastReceiverForSmsToken() {
        final ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // Removes any earlier receiver first so that repeated updateUi calls do not stack
                // receivers delivering the same code twice.
                if (readSMSTokenBroadcastReceiver != null) {
                    LocalBroadcastManager.getInstance(MobileApplicationClass.getInstance().getContext())
                            .unregisterReceiver(readSMSTokenBroadcastReceiver);
                }
                readSMSTokenBroadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Reads the "SmsToken" extra from broadcasts whose action is
                        // "SmsTokenReceiver" and writes it straight into the input field.
                        String smsToken = intent.getStringExtra("SmsToken");
                        setSmsCetvText(smsToken);
                    }
                };
                LocalBroadcastManager.getInstance(MobileApplicationClass.getInstance().getContext())
                        .registerReceiver(readSMSTokenBroadcastReceiver, new IntentFilter("SmsTokenReceiver"));

            }

            // A denial changes nothing here; the user can still type the code by hand.
            @Override
            public void onMandatoryPermissionDenied(String permission, List<String> permissions) {
            }
        };

        // RECEIVE_SMS is requested as optional, so the listener decides what happens when it is
        // granted.
        baseTransactionManagerFragment.getTransactionWorkflowPresenter().getValidatePermissions()
                .setOptionalPermissions(Manifest.permission.RECEIVE_SMS)
                .setListener(validatePermissionsListener).checkPermissions();

    }

    private void setSmsCetvText(String text) {
        if (otpCetv != null) {
            otpCetv.setText(text);
        }
    }

    private void showContinueButton() {
        // The parent or its view may not exist yet, for example when onResume runs during a
        // fragment transition, so both are checked before the lookup.
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            getParentFragment().getView().findViewById(R.id.fab_continue_transaction).setVisibility(View.VISIBLE);
        }
    }

    private void updateUi(String smsNumber) {
        TextView otpSentAlertTv = rootView.findViewById(R.id.textView7);
        TextView changeOtpChannelTv = rootView.findViewById(R.id.textView9);
        TextView resendOtpTv = rootView.findViewById(R.id.otpResendView);
        TextView openChooserBtn = rootView.findViewById(R.id.selectCredentialType);

        // Listeners are rebuilt on every send result; the chooser listener wraps this fragment so
        // it can reach onSampleOtpClick.
        openChooserBtn.setOnClickListener(new SampleOtpClickListener(this, 3));
        resendOtpTv.setOnClickListener(this::handleResendOtp);

        // If SMS delivery flow is available, activate the receiver.
        if (baseTransactionManagerFragment.getSelectedDeliveryChannelId().intValue() == 1) {
            activateBroadcastReceiverForSmsToken();
        }

        // A non-null result is shown as the destination, along with the change-options label and a
        // visible resend link. Null falls back to generic text, the use-another-way label and a
        // hidden resend link.
        if (smsNumber != null) {
            otpSentAlertTv.setText(getString(R.string.otp_sent, smsNumber));
            changeOtpChannelTv.setText(R.string.change_otp_options);
            resendOtpTv.setVisibility(View.VISIBLE);
        } else {
            otpSentAlertTv.setText(getString(R.string.otp_sent_success_toast));
            changeOtpChannelTv.setText(R.string.use_another_way);
            resendOtpTv.setVisibility(View.GONE);
        }

        // Show the options button if more than one option is available.
        int buttonStatus = baseTransactionManagerFragment.getAccessCodeTypeDeliveryChannels().size() > 1 ? View.VISIBLE : View.GONE;
        // With a single delivery channel both the chooser button and its label are hidden; with
        // two or more they are visible.
        openChooserBtn.setVisibility(buttonStatus);
        changeOtpChannelTv.setVisibility(buttonStatus);

    }

    @Override
    public String getInputToken() {
        // Returns an empty string when validation fails, so callers treat empty as missing input.
        otpCetv.validateEditText();
        String otpValue = otpCetv.getText();
        if (!otpCetv.validateEditText()) {
            return "";
        }
        return otpValue;
    }

    @Override
    public void showEmptyError() {
        // Marks the code field with its error state so the user sees which input is missing.
        otpCetv.setErrorState();
    }

    @Override
    public void update(Bundle bundle) {
    }

    public void setBaseTransactionManagerFragment(BaseTransactionManagerFragment baseTransactionManagerFragment) {
        this.baseTransactionManagerFragment = baseTransactionManagerFragment;
    }
}
