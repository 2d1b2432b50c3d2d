package com.obledor.android.ebankitdemo.Public.login;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.hardware.fingerprint.FingerprintManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginChannelChooserPageArgs;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The login workflow's steps, as the bank leads a customer through them from the pre-login page: the first sign-in's
 * steps, and the fingerprint sign-in.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginWorkflowJobsTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private String text(int id) {
        return program.current.getString(id);
    }

    private void type(int field, String value) {
        ((EbkEditTextView) program.current.findViewById(field)).setText(value);
    }

    private void choose(int picker, String item) {
        EbkPickerView view = program.current.findViewById(picker);
        view.applySelectedItems(new ArrayList<>(view.getListItems().stream().filter(i -> item.equals(i.description)).collect(java.util.stream.Collectors.toList())));
    }

    private void signIn(String user, String password) {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.click("Log in");
        program.signInInBrowser(user, password);
    }

    /** From the dashboard: back, Log out, the identity server's sign-out page; the pre-login page welcomes the customer back. */
    private void logOut(String welcome) {
        program.logOutFromTheDashboard();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment") && p.textView(welcome) != null);
    }

    /**
     * A customer registered at the branch signs in for the first time: the code the bank sent by
     * SMS activates the app, the security questions are set, the consents accepted one by one; the bank lacks her
     * address and contacts, so the KYC page asks for them, and once sent the dashboard opens (and her next sign-in asks
     * nothing).
     */
    @Test
    public void aFirstSignInActivatesSetsTheQuestionsAcceptsTheConsentsAndUpdatesTheKycData() {
        signIn("lwhite", "First#Login1");
        program.runUntil(p -> p.shows("RegistrationFragment") && p.textView(text(R.string.registration_workflow_confirm)) != null);
        ((EditText) program.current.findViewById(R.id.registration_activation_code_et)).setText(program.server.lastOtp("lwhite"));
        program.click(text(R.string.registration_workflow_confirm));

        program.runUntil(p -> p.shows("RegistrationSecurityQuestionsWorkflowFragment") && p.textView(text(R.string.security_question_general) + " 2") != null);
        ViewGroup questions = program.current.findViewById(R.id.securityQuestionsLv);
        for (int i = 0; i < questions.getChildCount(); i++) {
            EbkPickerView question = questions.getChildAt(i).findViewById(R.id.changeSecurityQuestionPicker);
            question.applySelectedItems(new ArrayList<>(question.getListItems().subList(0, 1)));
            ((EbkEditTextView) questions.getChildAt(i).findViewById(R.id.answerCetv)).setText("Answer " + i);
        }
        program.click(text(R.string.feedback_confirm_opinion_btn));

        // One consent at a time, each shown with Yes; the second (marketing) is optional: it alone offers Decline.
        String yes = text(R.string.action_yes);
        for (boolean optional : new boolean[]{false, true, false}) {
            program.runUntil(p -> p.shows("ConsentFragment") && p.textView(yes) != null && (p.textView("Decline") != null) == optional);
            program.click(yes);
        }
        // The owner of the contract is asked for the data the bank lacks.
        program.runUntil(p -> p.shows("KycFragment") && p.textView(text(R.string.kyc_remind_me_later)) != null);
        program.click(text(R.string.kyc_update_details));
        program.runUntil(p -> p.shows("KycStep1Fragment") && !((EbkPickerView) p.current.findViewById(R.id.kyc_international_code_picker_view)).getListItems().isEmpty()
                && !((EbkPickerView) p.current.findViewById(R.id.kyc_country_picker_view)).getListItems().isEmpty());
        choose(R.id.kyc_country_picker_view, "Portugal");
        choose(R.id.kyc_international_code_picker_view, "Portugal (+351)");
        type(R.id.kyc_city_tv, "Braga");
        type(R.id.kyc_postal_code_tv, "4700-001");
        type(R.id.kyc_first_address_tv, "Rua do Souto 7");
        type(R.id.kyc_phone_tv, "910000004");
        type(R.id.kyc_email_tv, "lena.white@example.com");
        program.click(text(R.string.button_continue));
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment") && p.textView("Rua do Souto 7") != null);
        program.current.findViewById(R.id.confirmBtn).findViewById(R.id.add_item_button).performClick();
        program.runUntil(p -> p.shows("KycStep4Fragment") && p.textView("Close") != null);
        program.click("Close");
        program.runUntil(p -> p.shows("DashboardFragment") && p.screenTexts().contains("€ 500.00"));

        // The bank now holds her data: her next sign-in asks nothing and opens the dashboard.
        logOut("Welcome back, Lena");
        program.click("Log in");
        program.signInInBrowser("lwhite", "First#Login1");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.shows("DashboardFragment") && p.screenTexts().contains("€ 500.00"));
        assertFalse(program.shows("KycFragment"));
    }

    /**
     * John's phone has a finger enrolled, but until he activates the fingerprint with the bank (My profile,
     * Security, its biometric settings) the pre-login page offers him no fingerprint sign-in; once activated, the page
     * asks for his finger and signs him in without the identity server's page.
     */
    @Test
    public void theFingerprintSignsInOnceActivated() {
        program = StartedProgram.launch();
        // The phone's fingerprint sensor, a finger enrolled.
        ShadowFingerprintManager fingers = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
        logOut("Welcome back, John");
        program.settle(2_000);
        assertFalse(program.current.findViewById(R.id.biometric_login_button).isShown());

        // My profile, Security, Biometric login, Fingerprint: activated once its terms are accepted.

        program.signInToTheDashboard();
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("My profile") != null);
        program.click("My profile");
        program.runUntil(p -> p.shows("MyProfileFragment") && p.textView("Security") != null);
        program.click("Security");
        program.runUntil(p -> p.textView(text(R.string.biometric_settings_page_title)) != null);
        program.click(text(R.string.biometric_settings_page_title));
        program.runUntil(p -> p.shows("BiometricSettingsManagerFragment") && p.textView("Fingerprint") != null);
        program.click("Fingerprint");
        program.runUntil(p -> p.shows("BiometricSettingsDetailsFragment") && p.current.findViewById(R.id.activateButton).isShown());
        ((EbkButton) program.current.findViewById(R.id.activateButton)).button.performClick();
        program.runUntil(p -> p.shows("TermsAndConditionsFragment") && p.textView(text(R.string.button_accept)) != null);
        program.click(text(R.string.button_accept));
        program.runUntil(p -> !p.shows("TermsAndConditionsFragment") && p.textView(text(R.string.biom_activate_succes_Msg)) != null);

        // Back on the pre-login page, the system's fingerprint prompt opens; the sensor takes his finger.
        logOut("Welcome back, John");
        program.runUntil(p -> ShadowBiometricPrompt.getCurrentPrompt() != null && p.textView("Fingerprint") != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 2,540.75"));
    }

    /** The login code's channel chooser lists the channels; the one picked is handed back as the chooser closes. */
    @Test
    public void theCodeChannelChooserHandsBackThePickedChannel() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        List<Integer> picked = new ArrayList<>();
        LoginOtpDialogFragment chooser = new LoginOtpDialogFragment();
        chooser.setPageArgs(new LoginChannelChooserPageArgs(picked::add, new ArrayList<>(List.of(
                new OtpType(null, 1, null, 1, null, null, true, null, "SMS", false),
                new OtpType(null, 1, null, 2, null, null, true, null, "E-mail", false)))));
        chooser.show(((FragmentActivity) program.current).getSupportFragmentManager(), "LoginOtpDialogFragment");
        program.runUntil(p -> p.textView("E-mail") != null);
        program.textView("E-mail").performClick();
        program.clickOnDialog(text(R.string.otp_send_code));
        program.runUntil(p -> !p.shows("LoginOtpDialogFragment"));
        assertEquals(List.of(2), picked);
    }
}
