/*
 * Shows the system device-credential confirmation screen and reports its outcome to the static
 * listener held by NewKeyStoreHelper. That listener should be set before the intent from
 * newIntentToCallActivity is started. The activity launches the confirmation in onCreate, relays
 * true or false, and finishes, including when no confirmation screen can be created.
 */
package com.obledor.android.core.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;

public class KeyStoreAuthenticationActivity extends Activity {
    private static final int AUTHENTICATION_REQUEST_CODE = 85;

    /**
     * The intent is built from the application context, which is not an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is needed to start it.
     */
    public static Intent newIntentToCallActivity() {
        Intent mIntent = new Intent(CoreApplicationClass.getInstance().getContext(), KeyStoreAuthenticationActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mIntent;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        final Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(getResources().getString(R.string.fingerprint_hint), getResources().getString(R.string.fingerprint_description));
        // createConfirmDeviceCredentialIntent returns null when the device has no secure lock
        // screen, so that case reports failure at once.
        if (intent != null) {
            startActivityForResult(intent, AUTHENTICATION_REQUEST_CODE);
        } else {
            if(NewKeyStoreHelper.listener != null) {
                NewKeyStoreHelper.listener.onAuthenticationResult(false);
            }
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AUTHENTICATION_REQUEST_CODE:
                // Any result other than RESULT_OK, including cancellation, counts as failure.
                if (resultCode == RESULT_OK) {
                    if(NewKeyStoreHelper.listener != null) {
                        NewKeyStoreHelper.listener.onAuthenticationResult(true);
                    }
                } else {
                    if(NewKeyStoreHelper.listener != null) {
                        NewKeyStoreHelper.listener.onAuthenticationResult(false);
                    }
                }
                finish();

                break;
        }
    }
}
