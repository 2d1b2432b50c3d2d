package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppPresenter;
import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppRegisterPresenter;
import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppRegisterView;
import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.timeBasedOTP.RegisterAuthenticatorAppInput;
import com.obledor.android.core.model.input.timeBasedOTP.TotpValidateInput;
import com.obledor.android.core.model.output.timeBasedOTP.TotpGenerationOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** J11, J12: registering an authenticator app (TOTP) and removing it, through the program's presenters. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticatorAppJobsTest {

    private static final int TAG = 83;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** The code the customer's authenticator app shows now for a base32 secret (RFC 6238, SHA-1, 6 digits, 30 s). */
    private static String authenticatorCode(String secret) throws Exception {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        ByteBuffer key = ByteBuffer.allocate(secret.length() * 5 / 8);
        int buffer = 0, bits = 0;
        for (char ch : secret.toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(ch);
            bits += 5;
            if (bits >= 8) key.put((byte) (buffer >> (bits -= 8)));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.array(), "HmacSHA1"));
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000).array());
        int o = h[h.length - 1] & 0xf;
        return String.format("%06d", (ByteBuffer.wrap(h, o, 4).getInt() & 0x7fffffff) % 1_000_000);
    }

    private TotpGenerationOutput generate(AuthenticatorAppRegisterPresenter<AuthenticatorAppRegisterView> presenter,
                                          ViewCalls<AuthenticatorAppRegisterView> view) {
        int from = view.count();
        presenter.totpGeneration(new BaseInput(TAG, null));
        String which = session.await(view, from, "onTotpGenerationSuccess", "onTotpGenerationFailed");
        return which.equals("onTotpGenerationSuccess") ? view.arg(which, TotpGenerationOutput.class) : null;
    }

    /** J12 then J11: the app's code checks out, the app is registered (a second one is refused), then removed. */
    @Test
    public void anAuthenticatorAppIsRegisteredThenRemoved() throws Exception {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        AuthenticatorAppRegisterPresenter<AuthenticatorAppRegisterView> presenter = new AuthenticatorAppRegisterPresenter<>();
        ViewCalls<AuthenticatorAppRegisterView> view = session.attach(presenter, AuthenticatorAppRegisterView.class);
        presenter.totpGeneration(new BaseInput(TAG, null));
        TotpGenerationOutput generated = (TotpGenerationOutput) session.expect(view, "onTotpGenerationSuccess", "onTotpGenerationFailed")[0];

        int from = view.count();
        presenter.totpValidate(new TotpValidateInput(TAG, null, null, authenticatorCode(generated.getSecret()), generated.getSecret()));
        session.expect(view, from, "onTotpValidateSuccess", "onTotpValidateFailed");
        // As the register manager builds it, then adds the credentials step's answer.
        RegisterAuthenticatorAppInput input = new RegisterAuthenticatorAppInput(null, null,
                presenter.createCompositeKey(generated.getAlgorithm(), generated.getSecret()));
        input.setComponentTag(TAG);
        input.setCredentialType(String.valueOf(CredentialType.PASSWORD.getTypeId()));
        input.setTokenValue("Passw0rd!");
        from = view.count();
        presenter.registerAuthenticatorAppWithCredentials(input);
        session.expect(view, from, "onRegisterAuthenticatorAppSuccess", "onRegisterAuthenticatorAppFailed");
        assertEquals(null, generate(presenter, view));
        assertEquals("An authenticator app is already registered.", view.last("onTotpGenerationFailed")[0]);

        AuthenticatorAppPresenter<AuthenticatorAppView> remove = new AuthenticatorAppPresenter<>();
        ViewCalls<AuthenticatorAppView> removed = session.attach(remove, AuthenticatorAppView.class);
        remove.removeAuthenticatorApp(new BaseInput(TAG, null));
        session.expect(removed, "onRemoveAuthenticatorAppSuccess", "onRemoveAuthenticatorAppFailed");
        assertEquals(32, generate(presenter, view).getSecret().length());
    }
}
