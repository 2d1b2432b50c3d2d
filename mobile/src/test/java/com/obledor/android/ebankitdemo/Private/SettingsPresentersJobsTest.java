/*
 * Drives the security-settings presenters straight on a signed-in session and judges them only by
 * the view callbacks they trigger. Each test attaches a presenter to a recording view through
 * session.attach, calls one presenter method, then waits with session.await or session.expect for
 * one of the listed callbacks; expect hands back that callback's arguments as an array. The second
 * test chains three presenters, each with its own recorded view, on one session. The session field
 * lives for one test and is closed in tearDown.
 */
package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;
import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.login.ValidateSecurityQuestionPresenter;
import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView;
import com.obledor.android.core.features.views.login.UserLoginQuestionsView;
import com.obledor.android.core.features.views.login.ValidateSecurityQuestionView;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput;
import com.obledor.android.core.features.presenters.manageOtp.ManageDefaultOtpPresenter;
import com.obledor.android.core.features.views.manageOtp.ManageDefaultOtpView;
import com.obledor.android.core.model.input.manageOtp.SaveUserDefaultOtpInput;
import com.obledor.android.core.model.output.manageOtp.GetOtpInfoOutput;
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
import java.util.stream.Collectors;

/** New security questions and the default one-time-code channel, through the program's presenters (no screen reaches them). */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsPresentersJobsTest {

    /**
     * Passed as the first argument of every input this class builds, so all requests carry the
     * same value.
     */
    private static final int TAG = 79;
    /**
     * Assigned at the start of each test; it stays null if signing in throws, which is why
     * tearDown checks it.
     */
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** E-mail chosen as the default channel for one-time codes is the default the program reads back. */
    @Test
    public void theChosenOtpChannelIsTheDefault() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ManageDefaultOtpPresenter<ManageDefaultOtpView> presenter = new ManageDefaultOtpPresenter<>();
        ViewCalls<ManageDefaultOtpView> view = session.attach(presenter, ManageDefaultOtpView.class);
        // Saves delivery type 2 as the default; the wait also lists onGetUserOtpInfoFailed, so a
        // failure reported that way ends the wait and fails the assertion.
        presenter.saveUserDefaultOtp(new SaveUserDefaultOtpInput(TAG, null, 2));
        assertEquals("onSaveUserDefaultOtpSuccess",
                session.await(view, "onSaveUserDefaultOtpSuccess", "onSaveUserDefaultOtpFailed", "onGetUserOtpInfoFailed"));

        presenter.getUserOtpInfo();
        GetOtpInfoOutput info = (GetOtpInfoOutput) session.expect(view, "onGetOtpInfoSuccess", "onGetUserOtpInfoFailed")[0];
        // Keeps only entries whose isDefault is Boolean.TRUE, so a null flag counts as not
        // default, and collects their delivery type ids.
        List<Integer> defaults = info.getOtpInfoList().stream().filter(t -> Boolean.TRUE.equals(t.isDefault()))
                .map(t -> t.getDeliveryTypeId()).collect(Collectors.toList());
        // Comparing with exactly [2] proves both that type 2 is the default and that no other
        // entry is also marked default.
        assertEquals(List.of(2), defaults);
    }

    /** New answers to the security questions, confirmed with the password, are the ones the bank checks next. */
    @Test
    public void newSecurityAnswersAreCheckedNext() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        DefineSecurityQuestionsPresenter<DefineSecurityQuestionsView> define = new DefineSecurityQuestionsPresenter<>();
        ViewCalls<DefineSecurityQuestionsView> defined = session.attach(define, DefineSecurityQuestionsView.class);
        define.getRecoverQuestionGroup(new BaseTransactionInput(TAG, null));
        List<Question> answers = new ArrayList<>();
        // Each group's first question gets the same answer "New answer", so every group is
        // redefined with one question.
        for (QuestionGroup group : ((RecoverQuestionGroupOutput) session.expect(defined, "onGetRecoverQuestionsGroupSuccess",
                "onGetRecoverQuestionsGroupFailed")[0]).getQuestionGroup()) {
            answers.add(new Question(group.getListOfQuestion().get(0).getValue(), "New answer"));
        }
        DefineRecoverQuestionsInput input = new DefineRecoverQuestionsInput(TAG, null, answers);
        // The change is confirmed with the password: its credential type id as a string, and the
        // password itself as the token value.
        input.setCredentialType(String.valueOf(CredentialType.PASSWORD.getTypeId()));
        input.setTokenValue("Passw0rd!");
        // The number of calls recorded so far; expect given this index looks only at callbacks
        // that arrive after the define request.
        int from = defined.count();
        define.defineRecoverQuestions(input);
        session.expect(defined, from, "onDefineRecoverQuestionsSuccess", "onDefineRecoverQuestionsFailed");

        UserLoginQuestionsPresenter<UserLoginQuestionsView> questions = new UserLoginQuestionsPresenter<>();
        ViewCalls<UserLoginQuestionsView> asked = session.attach(questions, UserLoginQuestionsView.class);
        questions.getUserLoginQuestions(new UserLoginQuestionsInput(TAG, null, "jsmith"));
        // The result value names the question the bank asks; it is turned into a string so it can
        // be compared and sent back with the answer.
        String key = ((ResponseUserLoginQuestions) session.expect(asked, "onGetUserLoginQuestionsSuccess", "onGetUserLoginQuestionsFailed")[0])
                .getResult().getValue().toString();
        ValidateSecurityQuestionPresenter<ValidateSecurityQuestionView> validate = new ValidateSecurityQuestionPresenter<>();
        ViewCalls<ValidateSecurityQuestionView> checked = session.attach(validate, ValidateSecurityQuestionView.class);
        // An answer other than the new one, picked by the question key, must be refused.
        validate.checkValidateSecurityQuestion(new ValidateSecurityQuestionInput(TAG, null, key.equals("1") ? "Lisbon" : "Rex", key));
        // The refusal's ErrorObj is the callback's second argument, hence index 1.
        assertEquals("The answer is not correct.",
                ((ErrorObj) session.expect(checked, "onCheckValidateSecurityQuestionFailed", "onCheckValidateSecurityQuestionSuccess")[1]).getMessage());
        // Taken again before the second check so the earlier failure callback is not matched a
        // second time.
        from = checked.count();
        validate.checkValidateSecurityQuestion(new ValidateSecurityQuestionInput(TAG, null, "New answer", key));
        session.expect(checked, from, "onCheckValidateSecurityQuestionSuccess", "onCheckValidateSecurityQuestionFailed");
    }
}
