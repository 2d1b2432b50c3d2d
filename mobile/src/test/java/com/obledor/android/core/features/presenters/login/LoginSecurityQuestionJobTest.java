/*
 * Drives two presenters over one signed-in session. The first fetches the security question for a
 * user, and that result's value becomes the key sent with each answer to the second.
 * session.attach ties each presenter to a view that records its calls. session.expect is given the
 * callback the step should end in, then the opposite one, and returns that call's arguments. A
 * count taken between requests keeps the second check from matching the first call.
 */
package com.obledor.android.core.features.presenters.login;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.views.login.UserLoginQuestionsView;
import com.obledor.android.core.features.views.login.ValidateSecurityQuestionView;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The bank asks one of the customer's security questions; a wrong answer is refused, the right one accepted.
 * Through the presenters: no screen injects ValidateSecurityQuestionPresenter (the question the bank asks shows on the
 * password recovery's step 2, which checks the answer through its own request: PasswordRecoveryJobTest).
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginSecurityQuestionJobTest {

    /**
     * Tag used in every input of this test.
     */
    private static final int TAG = 10;
    private SignedInSession session;

    @After
    public void tearDown() {
        // session stays null if start throws before the assignment, so close is guarded.
        if (session != null) session.close();
    }

    @Test
    public void securityQuestionIsAnswered() {
        session = SignedInSession.start();
        UserLoginQuestionsPresenter<UserLoginQuestionsView> questions = new UserLoginQuestionsPresenter<>();
        ViewCalls<UserLoginQuestionsView> questionsView = session.attach(questions, UserLoginQuestionsView.class);
        questions.getUserLoginQuestions(new UserLoginQuestionsInput(TAG, null, "jsmith"));
        ResponseUserLoginQuestions.ResponseUserLoginQuestionsResult asked = ((ResponseUserLoginQuestions) session.expect(questionsView,
                "onGetUserLoginQuestionsSuccess", "onGetUserLoginQuestionsFailed")[0]).getResult();
        // The question's value, as text, is the key that ties each answer to the question that was
        // asked.
        String key = asked.getValue().toString();

        ValidateSecurityQuestionPresenter<ValidateSecurityQuestionView> validate = new ValidateSecurityQuestionPresenter<>();
        ViewCalls<ValidateSecurityQuestionView> view = session.attach(validate, ValidateSecurityQuestionView.class);
        validate.checkValidateSecurityQuestion(new ValidateSecurityQuestionInput(TAG, null, "Paris", key));
        // The second argument of the failure callback is the error returned by the request.
        ErrorObj refused = (ErrorObj) session.expect(view, "onCheckValidateSecurityQuestionFailed", "onCheckValidateSecurityQuestionSuccess")[1];
        assertEquals("The answer is not correct.", refused.getMessage());

        // Number of calls recorded so far. Passed as the start, it makes the next expect look only
        // at calls made after this point, so the earlier failure is not counted.
        int from = view.count();
        // The right answer depends on the question asked: key "1" takes one answer, and any other
        // key takes the other.
        validate.checkValidateSecurityQuestion(new ValidateSecurityQuestionInput(TAG, null, key.equals("1") ? "Lisbon" : "Rex", key));
        session.expect(view, from, "onCheckValidateSecurityQuestionSuccess", "onCheckValidateSecurityQuestionFailed");
    }
}
