/*
 * Approves a transaction with a fingerprint instead of a typed code. The fragment hides the
 * parent's continue button and starts biometric authentication from a button. On success it
 * encrypts the parent step-3 fragment's transaction input JSON with a keystore key chosen by the
 * session's OAuth flag, stores the ciphertext as the input token, sets the delivery channel to
 * fingerprint and asks the parent to read the security token. The OTP switch, the alerts link and
 * encryption run only when the parent is a BaseTransactionStep3Fragment.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.biometrics.BiometricManager;
import com.obledor.android.core.utils.biometrics.FingerprintRecognizedListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

public class GenericTransactionsBiometricFragment extends BaseFragment implements GenericTransactionValidation {

    protected View rootView;

    /**
     * Null until encryption succeeds, and reset to null on every cancel or failure, so
     * getInputToken can return null.
     */
    private String inputToken;

    public static GenericTransactionsBiometricFragment getInstance() {
        return new GenericTransactionsBiometricFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auth_biometric_view, container, false);
        setupUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden again on resume because the OTP fragment shows the same parent button; submission
        // is driven by the encryption callback instead.
        hideContinueButton();
    }

    @Override
    public void showEmptyError() {
    }

    @Override
    public void update(Bundle bundle) {
    }

    /**
     * Get the biometric input
     */
    @Override
    public String getInputToken() {
        return inputToken;
    }

    private void hideContinueButton() {
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            getParentFragment().getView().findViewById(R.id.fab_continue_transaction).setVisibility(View.GONE);
        }
    }

    private void setupUI() {

        hideContinueButton();

        // The alerts link appears only when the parent is the step-3 fragment and lists at least
        // one delivery channel.
        boolean showLinkToAlertsBtn = false;
        if (getParentFragment() != null && getParentFragment() instanceof BaseTransactionStep3Fragment) {
            showLinkToAlertsBtn = !((BaseTransactionStep3Fragment) getParentFragment()).getAccessCodeTypeDeliveryChannels().isEmpty();
            // The OTP button gets its listener only here, so the cast in onGoToOtpClick always
            // sees a step-3 parent.
            rootView.findViewById(R.id.tryCodeBtn).setOnClickListener(this::onGoToOtpClick);
        }

        // This button starts biometric authentication, whatever its id suggests.
        rootView.findViewById(R.id.changeApproveWayBtn).setOnClickListener(this::onStartBiometricClick);

        if (getContext() != null && showLinkToAlertsBtn) {
            String linkToPreferredCredentialText = getString(R.string.change_authenticating_service_link_to_transaction_pref);
            SpannableString ss = new SpannableString(linkToPreferredCredentialText);
            // The first two characters get obledorRed and the rest greyPremiumChecklist. The
            // string must be at least two characters long, or setSpan throws.
            ss.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.obledorRed)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The remaining characters, from index 2 to the end, get the grey color.
            ss.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.greyPremiumChecklist)),
                    2, linkToPreferredCredentialText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView goToAlertsBtn = rootView.findViewById(R.id.goToAlerts);
            goToAlertsBtn.setText(ss);
            goToAlertsBtn.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Triggers the Biometric authentication
     */
    private void onStartBiometricClick(View v) {

        // A new manager is built on every click with default builder settings.
        BiometricManager biometricManager = new BiometricManager.Builder()
                .build();

        biometricManager.authenticate(GenericTransactionsBiometricFragment.this, new FingerprintRecognizedListener() {
            @Override
            public void onCancel(AuthenticationFailureReason fingerprintError, boolean cancelListener, CharSequence stage,
                                 int errorCode, int vendorCode) {
                // Cancelling clears any earlier token; the error message is shown only when the
                // failure reason is not UNKNOWN.
                inputToken = null;

                if (fingerprintError != AuthenticationFailureReason.UNKNOWN) {
                    showDialogTopErrorMessage(getString(R.string.fingerprint_auth_error_msg_failed));
                }
            }

            @Override
            public void onSuccess() {
                generateInputToken();
            }

            @Override
            public void onFailure() {
                // A failed attempt clears the token without a message, so the user can try again.
                inputToken = null;
            }
        });

    }

    /**
     * Triggers credential change to OTP
     */
    private void onGoToOtpClick(View v) {
        ((BaseTransactionStep3Fragment) getParentFragment()).goToCredential(CredentialType.OTP);
    }

    /**
     * Generate the Keystore token used as a credential.
     */
    private void generateInputToken() {
        // An OAuth-enabled session uses FINGERPRINT_OAUTH_KEY; otherwise FINGERPRINT_KEY is used.
        KeyStoreType keyStoreType = SessionInformation.getSingleton().isOauthEnable() ? KeyStoreType.FINGERPRINT_OAUTH_KEY : KeyStoreType.FINGERPRINT_KEY;
        NewKeyStoreHelper newKeyStoreHelper = NewKeyStoreHelper.getInstance();
        // When the keys do not validate, no token is produced and only an error message is shown.
        if (newKeyStoreHelper.validateKeys()) {
            if (getParentFragment() != null && getParentFragment() instanceof BaseTransactionStep3Fragment) {
                NewKeyStoreHelper.KeyStoreHelperEncryptInterface fingerprintEncrypt = new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                    @Override
                    public void onAuthenticateRequiredWithSuccess() {
                    }

                    @Override
                    public void onEncryptSuccessResult(String encryptedData) {
                        // The ciphertext becomes the credential before the parent is told to use
                        // the fingerprint channel and read the security token.
                        inputToken = encryptedData;

                        if (getParentFragment() != null && getParentFragment() instanceof BaseTransactionStep3Fragment) {
                            ((BaseTransactionStep3Fragment) GenericTransactionsBiometricFragment.this.getParentFragment()).setSelectedDeliveryChannelId(CredentialType.FINGERPRINT.getTypeId());
                            ((BaseTransactionStep3Fragment) GenericTransactionsBiometricFragment.this.getParentFragment()).getSecurityTokenValue();
                        }

                    }
                };

                // What gets encrypted is the parent's transaction input JSON, which ties the token
                // to this transaction's data.
                newKeyStoreHelper.encryptForFingerprintKeyStore(((BaseTransactionStep3Fragment) GenericTransactionsBiometricFragment.this.getParentFragment()).getTransactionInputJson(), fingerprintEncrypt, keyStoreType);
            }
        } else {
            showDialogTopErrorMessage(getString(R.string.fingerprint_auth_error_msg_failed));
        }
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void startBiometricAuth(GenericTransactionsBiometricFragment fragment, View view) {
        fragment.onStartBiometricClick(view);
    }
}
