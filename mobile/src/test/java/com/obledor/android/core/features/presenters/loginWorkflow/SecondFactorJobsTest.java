package com.obledor.android.core.features.presenters.loginWorkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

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

    /** B3: a fingerprint login on a device where none was enrolled gets the program's "fingerprint inactivated" error (21). */
    @Test
    public void fingerprintWithoutEnrolmentIsRefused() {
        session = SignedInSession.start();
        session.step(LoginWorkflowScreenType.START, new com.obledor.android.core.model.input.loginWorkflow.LoginStartInput(false));
        try {
            session.step(LoginWorkflowScreenType.AUTHENTICATION, new LoginAuthenticationInput(null,
                    List.of(new AuthCredential("", null, Boolean.FALSE, CredentialType.FINGERPRINT)), null, false, false));
            throw new IllegalStateException("signed in without an enrolled fingerprint");
        } catch (SignedInSession.LoginFailed failed) {
            assertEquals("21", failed.error.getCode());
        }
    }
}
