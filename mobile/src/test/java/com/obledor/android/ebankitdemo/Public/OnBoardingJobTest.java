package com.obledor.android.ebankitdemo.Public;

import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.ViewGroup;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;

/**
 * "Become a customer" subscribes the onboarding product the bank named at the start and goes from the intro
 * through the steps its flow asks for (consents, name, login details, identity document, contacts, the code sent by
 * SMS, terms) to "all set"; a name left empty is refused on its step; the new customer then signs in (a first sign-in
 * sets the security questions; the address the bank lacks is left for later) to the dashboard.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OnBoardingJobTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private void type(int id, String text) {
        ((EbkEditTextView) program.current.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return program.current.getString(id);
    }

    /** Waits for the step's page, then taps its Continue. */
    private void next(String step, String button) {
        program.runUntil(p -> p.shows(step) && p.textView(button) != null);
        program.click(button);
    }

    @Test
    public void aNewCustomerGoesThroughTheStepsAndSignsIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.click("Become a customer");
        next("OnBoardingStepIntroFragment", text(R.string.onboarding_next_step_button));
        for (int i = 0; i < 3; i++) next("ConsentFragment", text(R.string.action_yes));

        next("OnBoardingStepMinimalFragment", text(R.string.btn_onboarding_continue));
        program.runUntil(p -> p.shows("OnBoardingStepMinimalFragment") && p.textView(text(R.string.validation_required)) != null);
        type(R.id.name, "Ana Lopes");
        program.click(text(R.string.btn_onboarding_continue));

        program.runUntil(p -> p.shows("OnBoardingStepCredentialsFragment"));
        type(R.id.cetv_name, "alopes");
        type(R.id.cetv_password, "Welcome#2026");
        type(R.id.cetv_password_reenter, "Welcome#2026");
        program.click(text(R.string.btn_onboarding_continue));

        program.runUntil(p -> p.shows("OnBoardingStepPersonalDataDocumentFragment"));
        type(R.id.documentCetv, "AB123456");
        program.click(text(R.string.btn_onboarding_continue));

        program.runUntil(p -> p.shows("OnBoardingStepPersonalDataContactFragment"));
        type(R.id.mobile_cetv_stepper_on_boarding_personal_data_contact, "912345678");
        type(R.id.email_cetv_stepper_on_boarding_personal_data_contact, "ana.lopes@example.com");
        program.click(text(R.string.btn_onboarding_continue));

        program.runUntil(p -> p.shows("OnBoardingStepOTPValidationFragment"));
        type(R.id.smsCetv, program.server.lastOtp("alopes"));
        program.click(text(R.string.generic_validate_string_button));

        program.runUntil(p -> p.shows("OnBoardingStepContractsFragment"));
        ((EbkCheckBox) program.current.findViewById(R.id.cb_accept_terms)).checkBox.performClick();
        program.click(text(R.string.terms));

        next("OnBoardingStepAllSetFragment", text(R.string.OnBoardingCompletedText));
        program.runUntil(p -> p.shows("OAuthPreLoginFragment") && p.textView("Log in") != null);
        program.click("Log in");
        program.signInInBrowser("alopes", "Welcome#2026");
        // A first sign-in: the customer picks the security questions and answers them.
        program.runUntil(p -> p.shows("RegistrationSecurityQuestionsWorkflowFragment") && p.textView(text(R.string.security_question_general) + " 2") != null);
        ViewGroup questions = program.current.findViewById(R.id.securityQuestionsLv);
        for (int i = 0; i < questions.getChildCount(); i++) {
            EbkPickerView question = questions.getChildAt(i).findViewById(R.id.changeSecurityQuestionPicker);
            question.applySelectedItems(new ArrayList<>(question.getListItems().subList(0, 1)));
            ((EbkEditTextView) questions.getChildAt(i).findViewById(R.id.answerCetv)).setText("Answer " + i);
        }
        program.click(text(R.string.feedback_confirm_opinion_btn));
        // The onboarding took no address: the bank asks for it (KYC), and the customer leaves it for later.
        program.runUntil(p -> p.shows("KycFragment") && p.textView(text(R.string.kyc_remind_me_later)) != null);
        program.click(text(R.string.kyc_remind_me_later));
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.shows("DashboardFragment"));
    }
}
