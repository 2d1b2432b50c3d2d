package com.obledor.android.ebankitdemo.Public.login;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;

import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;

/** The login workflow's steps, as the bank leads a customer through them after the identity server's sign-in page. */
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

    /**
     * B9, B7, B8, then B13: a customer registered at the branch signs in for the first time: the code the bank sent by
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
        // B13: the owner of the contract is asked for the data the bank lacks.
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
        program.current.onBackPressed();
        program.runUntil(p -> p.textView("Log out") != null);
        program.click("Log out");
        program.signOutInBrowser();
        program.runUntil(p -> p.current instanceof LoginActivity && p.textView("Welcome back, Lena") != null);
        program.click("Log in");
        program.signInInBrowser("lwhite", "First#Login1");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.shows("DashboardFragment") && p.screenTexts().contains("€ 500.00"));
        assertFalse(program.shows("KycFragment"));
    }
}
