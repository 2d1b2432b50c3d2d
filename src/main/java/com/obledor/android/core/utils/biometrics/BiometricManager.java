/*
 * Shows a strong-biometric prompt on a fragment and turns its outcome into calls on a
 * FingerprintRecognizedListener. Builder fills in a default title and cancel text from resources,
 * and those values feed the prompt info built in authenticate. canAuthenticate decides whether a
 * prompt is shown at all. authenticate clears the shared ConfigData lock flag before prompting and
 * sets it again on lockout, where it also marks the cached fingerprint settings item active.
 */
package com.obledor.android.core.utils.biometrics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

import app.network.callbacks.BiometricSettingsModel;

import java.util.HashMap;

public class BiometricManager {
    public final String title;
    public final String description;
    public final String negativeButtonText;

    /**
     * Values are stored as given; title and negative text are only checked when authenticate runs,
     * so a bad combination shows up there as IllegalArgumentException.
     */
    public BiometricManager(String title, String description, String negativeButtonText) {
        this.title = title;
        this.description = description;
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Only status 0 returns true, so every error, unknown or unavailable code becomes false.
     */
    public static Boolean canAuthenticate() {
        Context context = CoreApplicationClass.getInstance().getContext();
        // Only BIOMETRIC_STRONG is requested, so a device with only weak biometrics or only a
        // screen lock gets a non-success status and this returns false.
        int status = androidx.biometric.BiometricManager.from(context).canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG);
        return status == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Throws IllegalArgumentException for a null fragment or empty title; if biometrics are
     * unavailable and there is no top activity, it returns without calling receiver.
     */
    public void authenticate(final Fragment fragment, final FingerprintRecognizedListener receiver) {
        Context topActivity = CoreApplicationClass.getInstance().getTopActivity();
        if (canAuthenticate()) {
            // The flag is cleared before the argument checks, so a call that later throws still
            // leaves ConfigData unlocked.
            ConfigData.setBiometricIsLocked(false);
            final Context context = CoreApplicationClass.getInstance().getContext();

            if (fragment == null) {
                throw new IllegalArgumentException("Fragment must not be null.");
            }

            BiometricPrompt.AuthenticationCallback mCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);

                    switch (errorCode) {
                        // Lockout and permanent lockout
                        case BiometricPrompt.ERROR_LOCKOUT:
                        case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                            ConfigData.setBiometricIsLocked(true);
                            BiometricSettingsModel dataObject = new BiometricSettingsModel();
                            CredentialType credentialType = CredentialType.FINGERPRINT;

                            HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap = DataCacheData.getBiometricSettingsMap();

                            //IF it contains the key, Update the value
                            if (biometricSettingsItemMap != null && biometricSettingsItemMap.containsKey(credentialType)) {

                                BiometricSettingsItem biometricSettingsItem = biometricSettingsItemMap.get(credentialType);
                                if (biometricSettingsItem != null) {
                                    biometricSettingsItem.setActive(true);
                                    // The whole map is written back under this cache key because
                                    // the item was changed in place; a null map or missing key
                                    // leaves the cache untouched.
                                    DataCacheData.storeObject("dataCacheBiometricSettingsItemMap", biometricSettingsItemMap);
                                }

                            }
                            // Reports LOCKED_OUT with the lockout message and the fixed recovery
                            // and error code values 3 and 6, the same values used in the
                            // unavailable branch below.
                            receiver.onCancel(AuthenticationFailureReason.LOCKED_OUT, false, context.getResources().getString(com.obledor.android.core.R.string.fingerprint_error_lockout), 3, Integer.parseInt("6"));
                            break;
                        // Canceled and canceled by the user
                        case BiometricPrompt.ERROR_CANCELED:
                        case BiometricPrompt.ERROR_USER_CANCELED:
                            // System and user cancels are both reported as UNKNOWN with the cancel
                            // message and leave the lock flag unchanged.
                            receiver.onCancel(AuthenticationFailureReason.UNKNOWN, false, context.getResources().getString(com.obledor.android.core.R.string.fingerprint_error_canceled), 3, Integer.parseInt("6"));
                            break;
                        default:
                            // Every other error code is folded into a plain failure with no
                            // message.
                            receiver.onFailure();
                            break;
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // A readable but unrecognised biometric lands here while the prompt stays
                    // open, so receiver may get several onFailure calls before success or an
                    // error.
                    receiver.onFailure();
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    receiver.onSuccess();
                }
            };

            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Title must be set and non-empty.");
            }
            // Masks the authenticator flags used in canAuthenticate; the two checks below then
            // require negative text when device credential is not allowed and forbid it when it
            // is.
            boolean deviceCredentialAllowed = (androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG & androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
            if (TextUtils.isEmpty(negativeButtonText) && !deviceCredentialAllowed) {
                throw new IllegalArgumentException("Negative text must be set and non-empty.");
            }
            if (!TextUtils.isEmpty(negativeButtonText) && deviceCredentialAllowed) {
                throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
            }

            final BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title).setDescription(description).setNegativeButtonText(negativeButtonText).build();

            // The prompt's fragment is added to the fragment's child fragment manager and reused by
            // tag, so repeated calls do not stack prompts; its callback is reset when the fragment
            // is destroyed, so receiver is not held past the fragment's lifetime.
            new BiometricPrompt(fragment, mCallback).authenticate(info);
        } else if (topActivity != null) {
            // Unavailable biometrics are reported as a lockout using the top activity's resources,
            // because no prompt or callback was created.
            receiver.onCancel(AuthenticationFailureReason.LOCKED_OUT, false, topActivity.getResources().getString(com.obledor.android.core.R.string.fingerprint_error_lockout), 3, Integer.parseInt("6"));
        }
    }

    public String getTitle() {
        return title;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        /**
         * Defaults are read from the application context when the Builder is created, so the
         * application instance must already exist; the setters override them.
         */
        public String title = CoreApplicationClass.getInstance().getContext().getString(com.obledor.android.core.R.string.fingerprint_sign_in);
        public String negativeButtonText = CoreApplicationClass.getInstance().getContext().getString(android.R.string.cancel);

        public String description = null;


        public BiometricManager build() {
            return new BiometricManager(title, description, negativeButtonText);
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
