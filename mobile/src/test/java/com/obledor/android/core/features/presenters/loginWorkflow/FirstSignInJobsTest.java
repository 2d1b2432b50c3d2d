package com.obledor.android.core.features.presenters.loginWorkflow;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsPresenter;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsView;
import com.obledor.android.core.features.views.registration.RegistrationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginRegistrationInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;

/** B9, B7, B8: a customer's first sign-in asks, in the workflow's order, to activate the app, set security questions and accept consents. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FirstSignInJobsTest {

    private static final int TAG = 9;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    @Test
    public void firstSignInActivatesDefinesQuestionsAndAcceptsConsents() {
        session = SignedInSession.start();
        assertEquals(LoginWorkflowScreenType.REGISTRATION, session.signInUntilChoice("lwhite", "First#Login1").getLoginWorkflowScreenType());

        // B9: the code the workflow sent by SMS activates the app (RegistrationFragment's call), then the workflow goes on.
        RegistrationPresenter<RegistrationView> registration = new RegistrationPresenter<>();
        ViewCalls<RegistrationView> registrationView = session.attach(registration, RegistrationView.class);
        RegistrationInput activation = new RegistrationInput();
        activation.setComponentTag(TAG);
        activation.setExtendedProperties(new ArrayList<>(List.of(new ExtendedPropertie("ActivationCode", session.program.server.lastOtp("lwhite")))));
        registration.register(activation);
        session.expect(registrationView, "onRegistrationSuccess", "onRegistrationFailed");
        assertEquals(LoginWorkflowScreenType.SECURITY_QUESTIONS,
                session.step(LoginWorkflowScreenType.REGISTRATION, new LoginRegistrationInput(false)).getLoginWorkflowScreenType());

        // B7: one question of each group, answered.
        SecurityQuestionsNoCredentialsPresenter<SecurityQuestionsNoCredentialsView> questions = new SecurityQuestionsNoCredentialsPresenter<>();
        ViewCalls<SecurityQuestionsNoCredentialsView> questionsView = session.attach(questions, SecurityQuestionsNoCredentialsView.class);
        questions.getSecurityQuestionGroup(new BaseInput(TAG, null));
        List<Question> answers = new ArrayList<>();
        for (QuestionGroup group : ((ResponseRecoverQuestionGroup) session.expect(questionsView, "onGetSecurityQuestionsGroupSuccess",
                "onGetSecurityQuestionsGroupFailed")[0]).getResult().getQuestionGroup()) {
            answers.add(new Question(group.getListOfQuestion().get(0).getValue(), "Answer " + answers.size()));
        }
        questions.defineRecoverQuestions(new DefineRecoverQuestionsInput(TAG, null, answers));
        session.expect(questionsView, "onDefineSecurityQuestionsSuccess", "onDefineSecurityQuestionsFailed");
        assertEquals(LoginWorkflowScreenType.CONSENTS, session.step(LoginWorkflowScreenType.SECURITY_QUESTIONS, null).getLoginWorkflowScreenType());

        // B8: every consent accepted, one at a time (ConsentsManagerFragment's calls), then the dashboard.
        ConsentsPresenter<ConsentsView> consents = new ConsentsPresenter<>();
        ViewCalls<ConsentsView> consentsView = session.attach(consents, ConsentsView.class);
        consents.getConsents(new GetConsentsInput(TAG, null, null, "DefaultArea"));
        for (Consent consent : ((ConsentsListOutput) session.expect(consentsView, "onGetConsentsSuccess", "onGetConsentsFailed")[0]).getListConsents()) {
            int from = consentsView.count();
            consents.insertConsents(new ManageConsentsInput(TAG, null, null,
                    new ArrayList<>(List.of(new ConsentInput(consent.getConsentId(), consent.getVersionId(), true))), null, null, null, null));
            session.expect(consentsView, from, "onInsertConsentsSuccess", "onInsertConsentsFailed");
        }
        assertEquals(LoginWorkflowScreenType.DASHBOARD, session.step(LoginWorkflowScreenType.CONSENTS, null).getLoginWorkflowScreenType());
    }
}
