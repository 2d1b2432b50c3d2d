package com.obledor.android.ebankitdemo.Public.passwordRecovery;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;

/**
 * A customer who starts to become one with her own e-mail is stopped by the bank; the onboarding's error page
 * leads her to recover her password (identity, a security question, the SMS code and the new password), and the new
 * password signs her in.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordRecoveryJobTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private String text(int id) {
        return program.current.getString(id);
    }

    private void type(int id, String value) {
        ((EbkEditTextView) program.current.findViewById(id)).setText(value);
    }

    /** Waits for the page, then taps the button. */
    private void next(String page, String button) {
        program.runUntil(p -> p.shows(page) && p.textView(button) != null);
        program.click(button);
    }

    /** The phone's permission dialog, as the recovery's requests ask for the (optional) location: the customer answers it. */
    private static boolean answered(StartedProgram p) {
        SignedInSession.answerPermissionRequest(p);
        return true;
    }

    /** Mary, already a customer, goes through the onboarding up to her contacts; the bank knows her e-mail and its error page leads to the recovery. */
    private void startRecoveryFromTheOnboarding() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        // Mary, already a customer, goes through the onboarding up to her contacts.
        program.click("Become a customer");
        next("OnBoardingStepIntroFragment", text(R.string.onboarding_next_step_button));
        for (int i = 0; i < 3; i++) next("ConsentFragment", text(R.string.action_yes));
        program.runUntil(p -> p.shows("OnBoardingStepMinimalFragment"));
        type(R.id.name, "Mary Jones");
        program.click(text(R.string.btn_onboarding_continue));
        program.runUntil(p -> p.shows("OnBoardingStepCredentialsFragment"));
        type(R.id.cetv_name, "maryj");
        type(R.id.cetv_password, "Another#Pass26");
        type(R.id.cetv_password_reenter, "Another#Pass26");
        program.click(text(R.string.btn_onboarding_continue));
        program.runUntil(p -> p.shows("OnBoardingStepPersonalDataDocumentFragment"));
        type(R.id.documentCetv, "CD765432");
        program.click(text(R.string.btn_onboarding_continue));
        program.runUntil(p -> p.shows("OnBoardingStepPersonalDataContactFragment"));
        type(R.id.mobile_cetv_stepper_on_boarding_personal_data_contact, "910000002");
        type(R.id.email_cetv_stepper_on_boarding_personal_data_contact, "mary.jones@example.com");
        program.click(text(R.string.btn_onboarding_continue));

        // The bank knows the e-mail: the error page offers the password recovery.
        next("OnBoardingStepErrorFragment", text(R.string.password_recovery_title));
        program.runUntil(p -> p.shows("PasswordRecoveryStep1Fragment") && p.textView("E-mail address") != null);
    }

    @Test
    public void aRecoveredPasswordSignsIn() {
        startRecoveryFromTheOnboarding();
        type(R.id.omni_channel_code, "mjones");
        type(R.id.email, "mary.jones@example.com");
        program.click(text(R.string.button_continue));

        program.runUntil(p -> answered(p) && p.shows("PasswordRecoveryStep2Fragment") && ((TextView) p.current.findViewById(R.id.question_name)).length() > 0);
        String question = ((TextView) program.current.findViewById(R.id.question_name)).getText().toString();
        // A wrong answer is refused on the page; the right one leads on.
        type(R.id.question_answer, "Paris");
        program.click(text(R.string.button_continue));
        program.runUntil(p -> p.textView("The answers are not correct.") != null);
        type(R.id.question_answer, question.equals("In which city were you born?") ? "Porto" : "Tom");
        program.click(text(R.string.button_continue));

        program.runUntil(p -> p.shows("PasswordRecoveryStep3Fragment") && p.server.lastOtp("mjones") != null);
        type(R.id.passRecoverySmsTokenCetv, program.server.lastOtp("mjones"));
        type(R.id.passRecoveryNewAccessCodeCetv, "New#Pass9");
        type(R.id.passRecoveryConfirmNewAccessCodeCetv, "New#Pass9");
        program.click(text(R.string.button_continue));

        // Back to the login, whose identity server page takes the new password.
        program.runUntil(p -> answered(p) && !p.shows("PasswordRecoveryStep3Fragment") && p.current instanceof net.openid.appauth.AuthorizationManagementActivity);
        program.signInInBrowser("mjones", "New#Pass9");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 815.00"));
    }

    /** The customer identifies herself with her phone number instead of her e-mail; the number she types is what the bank checks. */
    @Test
    public void theRecoveryTakesThePhoneNumber() {
        startRecoveryFromTheOnboarding();
        type(R.id.omni_channel_code, "mjones");
        EbkPickerView identification = program.current.findViewById(R.id.identification_data_options_picker);
        identification.applySelectedItems(new ArrayList<>(identification.getListItems().subList(1, 2)));
        program.runUntil(p -> p.current.findViewById(R.id.telephone).isShown());
        type(R.id.telephone, "910000002");
        program.click(text(R.string.button_continue));
        program.runUntil(p -> answered(p) && p.shows("PasswordRecoveryStep2Fragment") && ((TextView) p.current.findViewById(R.id.question_name)).length() > 0);
    }
}
