package com.obledor.android.core.utils.biometrics;

import V0.c_2;

import X.u_2;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.AuthenticatorUtils;
import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.CryptoObjectUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

import app.network.callbacks.BiometricSettingsModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import u8.d_2;
import u8.t_2;

/**
 * Holds the prompt texts. It shows the androidx biometric prompt inside a fragment and reports the
 * outcome to a FingerprintRecognizedListener.
 */
public class BiometricManager {
    public final String title;
    public final String description;
    public final String negativeButtonText;

    public BiometricManager(String title, String description, String negativeButtonText) {
        this.title = title;
        this.description = description;
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Only status 0 returns true, so every error, unknown or unavailable code becomes false. 15 is
     * the strong-biometric authenticator mask.
     */
    public static Boolean canAuthenticate() {
        Context context = CoreApplicationClass.getInstance().getContext();
        androidx.biometric.BiometricManager.DefaultInjector injector =
                new androidx.biometric.BiometricManager.DefaultInjector(context);
        androidx.biometric.BiometricManager biometricManager = new androidx.biometric.BiometricManager(injector);
        android.hardware.biometrics.BiometricManager frameworkManager = biometricManager.a;
        int status;
        // 15 = strong biometric authenticators
        if (Build.VERSION.SDK_INT >= 30) {
            if (frameworkManager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                // Status 1 is the hardware-unavailable code, so a missing framework manager makes
                // the method return false.
                status = 1;
            } else {
                status = androidx.biometric.BiometricManager.Api30Impl.a(frameworkManager, 15);
            }
        } else {
            Context injectorContext = injector.a;
            // Without the service behind u_2.a the result is 12, the no-hardware code.
            if (u_2.a(injectorContext) == null) {
                status = 12;
            } else if (AuthenticatorUtils.a(15)) {
                KeyguardManager keyguardManager = u_2.a(injectorContext);
                if (keyguardManager == null || !u_2.b(keyguardManager)) {
                    status = 11;
                } else {
                    status = 0;
                }
            } else if (Build.VERSION.SDK_INT != 29) {
                status = biometricManager.a();
            } else {
                // Try the framework's canAuthenticate(CryptoObject) first
                Integer cryptoStatus = null;
                // The reflective lookup may yield null. Then no crypto check happens and the plain
                // API 29 query below decides.
                Method method = androidx.biometric.BiometricManager.Api29Impl.c();
                if (method != null) {
                    android.hardware.biometrics.BiometricPrompt.CryptoObject cryptoObject =
                            CryptoObjectUtils.b(CryptoObjectUtils.a());
                    if (cryptoObject != null) {
                        try {
                            Object result = method.invoke(frameworkManager, cryptoObject);
                            if (result instanceof Integer) {
                                cryptoStatus = (Integer) result;
                            } else {
                                Log.w("BiometricManager", "Invalid return type for canAuthenticate(CryptoObject).");
                            }
                        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                            Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e);
                        }
                    }
                }
                if (cryptoStatus != null) {
                    status = cryptoStatus;
                } else {
                    if (frameworkManager == null) {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                        status = 1;
                    } else {
                        status = androidx.biometric.BiometricManager.Api29Impl.a(frameworkManager);
                    }
                    // Whether this device model is listed in the app's model array resource
                    String model = Build.MODEL;
                    boolean modelListed = false;
                    // This branch only runs on API 29, so the SDK test here is always true.
                    if (Build.VERSION.SDK_INT < 30 && model != null) {
                        String[] models = injectorContext.getResources().getStringArray(2130903040);
                        for (String listedModel : models) {
                            if (model.equals(listedModel)) {
                                modelListed = true;
                                break;
                            }
                        }
                    }
                    // A success from the framework on a model not in the list is cross-checked. If
                    // the two answers disagree, status becomes -1 and the method returns false.
                    if (!modelListed && status == 0) {
                        KeyguardManager keyguardManager = u_2.a(injectorContext);
                        if (keyguardManager == null || !u_2.b(keyguardManager)) {
                            status = biometricManager.a();
                        } else if (biometricManager.a() != 0) {
                            status = -1;
                        } else {
                            status = 0;
                        }
                    }
                }
            }
        }
        return status == 0;
    }

    /**
     * If biometrics are unavailable, the receiver gets a lockout-style cancel through the top
     * activity. When there is no top activity, nothing is reported.
     */
    public void authenticate(final Fragment context, final FingerprintRecognizedListener receiver) {
        Context topActivity = CoreApplicationClass.getInstance().getTopActivity();
        if (canAuthenticate()) {
            // The locked flag is cleared before every prompt and is set again only on a lockout
            // error.
            ConfigData.setBiometricIsLocked(false);
            final Context context2 = CoreApplicationClass.getInstance().getContext();

            // This check comes after canAuthenticate, so a null fragment only throws when
            // biometrics are available.
            if (context == null) {
                throw new IllegalArgumentException("Fragment must not be null.");
            }

            BiometricViewModel mCryptoObjectViewModel = null;
            FragmentActivity activity = context.getActivity();

            FragmentManager fragmentManager = context.getChildFragmentManager();

            // The key is built the same way ViewModelProvider.get builds it. It therefore resolves
            // to the activity's default BiometricViewModel. Without an activity no callback is
            // registered and the prompt cannot report back.
            if (activity != null) {
                ViewModelStore viewModelStore = activity.getViewModelStore();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                CreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
                c_2 provider = new c_2(viewModelStore, factory, creationExtras);
                d_2 modelClass = t_2.a(BiometricViewModel.class);
                String className = modelClass.b();
                // Local and anonymous classes have no canonical name to build the key from.
                if (className == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                mCryptoObjectViewModel = (BiometricViewModel) provider.a(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            }

            if (mCryptoObjectViewModel != null) {
                // The observer resets the view model callback when the fragment is destroyed. This
                // keeps receiver from being held past the fragment's lifetime.
                context.getLifecycle().a(new BiometricPrompt.ResetCallbackObserver(mCryptoObjectViewModel));
            }

            BiometricPrompt.AuthenticationCallback mCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);

                    switch (errorCode) {
                        // Lockout and permanent lockout
                        case 7:
                        case 9:
                            // A lockout persists the locked flag and marks the cached fingerprint
                            // settings entry active. The map is stored again under the same cache
                            // key.
                            ConfigData.setBiometricIsLocked(true);
                            BiometricSettingsModel dataObject = new BiometricSettingsModel();
                            CredentialType credentialType = CredentialType.FINGERPRINT;

                            HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap = DataCacheData.getBiometricSettingsMap();

                            //IF it contains the key, Update the value
                            if (biometricSettingsItemMap != null && biometricSettingsItemMap.containsKey(credentialType)) {

                                BiometricSettingsItem biometricSettingsItem = biometricSettingsItemMap.get(credentialType);
                                if (biometricSettingsItem != null) {
                                    biometricSettingsItem.setActive(true);
                                    DataCacheData.storeObject("dataCacheBiometricSettingsItemMap", biometricSettingsItemMap);
                                }

                            }
                            receiver.onCancel(AuthenticationFailureReason.LOCKED_OUT, false, context2.getResources().getString(com.obledor.android.core.R.string.fingerprint_error_lockout), 3, Integer.parseInt("6"));
                            break;
                        // Canceled and canceled by the user
                        case 5:
                        case 10:
                            receiver.onCancel(AuthenticationFailureReason.UNKNOWN, false, context2.getResources().getString(com.obledor.android.core.R.string.fingerprint_error_canceled), 3, Integer.parseInt("6"));
                            break;
                        // Any other error code reaches the receiver as a plain failure, with no
                        // message.
                        default:
                            receiver.onFailure();
                            break;
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    receiver.onFailure();
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    receiver.onSuccess();
                }
            };

            if (mCryptoObjectViewModel != null) {
                mCryptoObjectViewModel.b = mCallback;
            }

            // These checks run before any fragment is added, so invalid texts fail without side
            // effects.
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Title must be set and non-empty.");
            }
            boolean deviceCredentialAllowed = AuthenticatorUtils.a(15);
            // Exactly one of negative button text or device-credential authentication must be
            // present.
            if (TextUtils.isEmpty(negativeButtonText) && !deviceCredentialAllowed) {
                throw new IllegalArgumentException("Negative text must be set and non-empty.");
            }
            if (!TextUtils.isEmpty(negativeButtonText) && deviceCredentialAllowed) {
                throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
            }

            final BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo(
                    title, description, negativeButtonText);

            if (fragmentManager == null) {
                Log.e("BiometricPromptCompat", "Unable to start authentication." +
                        " Client fragment manager was null.");
                return;
            }

            if (fragmentManager.M()) {
                Log.e("BiometricPromptCompat", "Unable to start authentication." +
                        " Called after onSaveInstanceState().");
                return;
            }

            // An existing fragment is reused by tag, so repeated calls do not stack prompts.
            BiometricFragment biometricFragment = (BiometricFragment) fragmentManager
                    .C("androidx.biometric.BiometricFragment");

            if (biometricFragment == null) {
                biometricFragment = new BiometricFragment();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(0, biometricFragment, "androidx.biometric.BiometricFragment");
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            // A fragment that is not yet attached has no activity. In that case the prompt is
            // skipped and the receiver gets no callback at all.
            Context clientContext = biometricFragment.getActivity();
            if (clientContext == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            } else {
                BiometricViewModel viewModel = biometricFragment.b;
                viewModel.c = info;
                // The crypto object is used only below Android R. This matches canAuthenticate,
                // which checks it only on API 29.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    viewModel.d = CryptoObjectUtils.a();
                } else {
                    viewModel.d = null;
                }

                BiometricViewModel viewModel1 = biometricFragment.b;
                if (viewModel1.k) {
                    biometricFragment.a.postDelayed(
                            new BiometricFragment.e_2(biometricFragment),
                            600);
                } else {
                    biometricFragment.j();
                }
            }
        } else if (topActivity != null) {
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

    /**
     * The defaults are read from the application context when the builder is created, so
     * CoreApplicationClass must already be initialised.
     */
    public static class Builder {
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
