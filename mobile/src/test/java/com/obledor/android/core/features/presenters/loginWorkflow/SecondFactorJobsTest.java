/*
 * Signs a user in and runs the login workflow's AUTHENTICATION step so that a new one-time code is
 * issued. It then sends a wrong code and the issued code through LoginPresenter's two-factor call.
 * The server keeps the last code per user, which lets the test read the code that was issued and
 * build a code that differs from it.
 */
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

/**
 * The login's one-time code, through the login workflow's presenter: the program always signs in through OAuth,
 * where the workflow sends AUTHENTICATION straight to the identity server, so its code page (LoginOtpFragment under
 * LoginAuthenticationFragment) is never shown.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SecondFactorJobsTest {

    private static final int TAG = 4;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** The workflow sends the SMS code again (resend); a wrong code is refused, the sent one confirms. */
    @Test
    public void smsCodeConfirmsTheSignIn() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        // Code held before the step, kept so the comparison below can show that the step issued a
        // new one.
        String before = session.program.server.lastOtp("jsmith");
        // With these arguments, the AUTHENTICATION step makes the server issue a fresh code, which
        // the inequality check confirms.
        session.step(LoginWorkflowScreenType.AUTHENTICATION, new LoginAuthenticationInput(null, null, null, false, true));
        String code = session.program.server.lastOtp("jsmith");
        assertNotEquals(before, code);

        LoginPresenter<LoginView> login = new LoginPresenter<>();
        ViewCalls<LoginView> view = session.attach(login, LoginView.class);
        // The wrong code is "000000", or "111111" if "000000" happens to be the code that was
        // issued, so the two codes always differ.
        login.doTwoFactorAuthentication(new TwoFactorAuthenticationInput(TAG, null, List.of(new AuthCredential("000000".equals(code) ? "111111" : "000000", null, Boolean.FALSE, CredentialType.OTP))));
        ErrorObj refused = (ErrorObj) session.expect(view, "onTwoFactorAuthenticationFailed", "onTwoFactorAuthenticationSuccess")[1];
        assertEquals("The code is not valid or has expired.", refused.getMessage());
        // Counting from here keeps the earlier refusal from being read as the outcome of the next
        // request.
        int from = view.count();
        // The issued code, sent as an OTP credential, is expected to reach the success callback.
        login.doTwoFactorAuthentication(new TwoFactorAuthenticationInput(TAG, null, List.of(new AuthCredential(code, null, Boolean.FALSE, CredentialType.OTP))));
        session.expect(view, from, "onTwoFactorAuthenticationSuccess", "onTwoFactorAuthenticationFailed");
    }
}
