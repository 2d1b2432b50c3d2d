package com.obledor.android.core.features.presenters.loginWorkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.hardware.fingerprint.FingerprintManager;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsDetailsPresenter;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsManagerPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView;
import com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.ChangeBiometricStatusInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginStartInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.List;

/** B4 and B3: the login's one-time code and the fingerprint login, through the login workflow. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SecondFactorJobsTest {

    private static final int TAG = 4;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** B4: the workflow sends the SMS code again (resend); a wrong code is refused, the sent one confirms. */
    @Test
    public void smsCodeConfirmsTheSignIn() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        String before = session.program.server.lastOtp("jsmith");
        session.step(LoginWorkflowScreenType.AUTHENTICATION, new LoginAuthenticationInput(null, null, null, false, true));
        String code = session.program.server.lastOtp("jsmith");
        assertNotEquals(before, code);

        LoginPresenter<LoginView> login = new LoginPresenter<>();
        ViewCalls<LoginView> view = session.attach(login, LoginView.class);
        login.doTwoFactorAuthentication(new TwoFactorAuthenticationInput(TAG, null, List.of(new AuthCredential("000000".equals(code) ? "111111" : "000000", null, Boolean.FALSE, CredentialType.OTP))));
        ErrorObj refused = (ErrorObj) session.expect(view, "onTwoFactorAuthenticationFailed", "onTwoFactorAuthenticationSuccess")[1];
        assertEquals("The code is not valid or has expired.", refused.getMessage());
        int from = view.count();
        login.doTwoFactorAuthentication(new TwoFactorAuthenticationInput(TAG, null, List.of(new AuthCredential(code, null, Boolean.FALSE, CredentialType.OTP))));
        session.expect(view, from, "onTwoFactorAuthenticationSuccess", "onTwoFactorAuthenticationFailed");
    }

    /** B3: a fingerprint login is refused (21) until the fingerprint is activated in the settings; then it signs in without the identity server's page. */
    @Test
    public void fingerprintSignsInOnlyAfterActivation() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        try {
            fingerprintLogin();
            throw new IllegalStateException("signed in without an enrolled fingerprint");
        } catch (SignedInSession.LoginFailed failed) {
            assertEquals("21", failed.error.getCode());
        }
        // The phone has a fingerprint sensor with a finger enrolled.
        ShadowFingerprintManager fingers = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        BiometricSettingsManagerPresenter<BiometricSettingsManagerView> settings = new BiometricSettingsManagerPresenter<>();
        ViewCalls<BiometricSettingsManagerView> settingsView = session.attach(settings, BiometricSettingsManagerView.class);
        settings.getBiometricSettingsItemMap(new BaseInput(TAG, null));
        session.expect(settingsView, "onGetBiometricSettingsItemMapSuccess", "onGetBiometricSettingsItemMapFailed");
        BiometricSettingsDetailsPresenter<BiometricSettingsDetailsView> biometric = new BiometricSettingsDetailsPresenter<>();
        ViewCalls<BiometricSettingsDetailsView> view = session.attach(biometric, BiometricSettingsDetailsView.class);
        biometric.changeBiometricStatus(new ChangeBiometricStatusInput(TAG, null, CredentialType.FINGERPRINT, null, ChangeBiometricStatusInput.BiometricStatusType.ACTIVATE));
        session.expect(view, "onChangeBiometricStatusSuccess", "onChangeBiometricStatusFailed");
        session.program.settle(2_000);

        assertEquals(LoginWorkflowScreenType.DASHBOARD, fingerprintLogin().getLoginWorkflowScreenType());
    }

    private LoginWorkflowOutput fingerprintLogin() {
        session.step(LoginWorkflowScreenType.START, new LoginStartInput(false));
        return session.step(LoginWorkflowScreenType.AUTHENTICATION, new LoginAuthenticationInput(null,
                List.of(new AuthCredential("", null, Boolean.FALSE, CredentialType.FINGERPRINT)), null, false, false));
    }
}
