package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.views.login.UserLoginQuestionsView;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** B11: password recovery (identity, security question, SMS code and new password) sets a password that then signs in. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PasswordRecoveryJobTest {

    private static final int TAG = 11;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    @Test
    public void recoveredPasswordSignsIn() {
        session = SignedInSession.start();
        PasswordRecoveryPresenter<PasswordRecoveryView> recovery = new PasswordRecoveryPresenter<>();
        ViewCalls<PasswordRecoveryView> view = session.attach(recovery, PasswordRecoveryView.class);

        recovery.getIdentityKeys(new BaseInput(TAG, null));
        session.expect(view, "onGetIdentityKeysSuccess", "onGetIdentityKeysFailed");
        String email = view.arg("onGetIdentityKeysSuccess", ResponseIdentityKeys.class).getResult().getIdentityKeysList().stream()
                .filter(k -> k.getKey().equals("EMAIL")).findFirst().orElseThrow().getKey();
        recovery.validateRecoverUser(new PasswordRecoveryValidateRecoverUserInput(TAG, null, "mjones",
                new RecoverDataItem(4, "mary.jones@example.com", email)));
        session.expect(view, "onValidateRecoverUserSuccess", "onValidateRecoverUserFailed");

        UserLoginQuestionsPresenter<UserLoginQuestionsView> questions = new UserLoginQuestionsPresenter<>();
        ViewCalls<UserLoginQuestionsView> questionsView = session.attach(questions, UserLoginQuestionsView.class);
        questions.getUserLoginQuestions(new UserLoginQuestionsInput(TAG, null, "mjones"));
        session.expect(questionsView, "onGetUserLoginQuestionsSuccess", "onGetUserLoginQuestionsFailed");
        ResponseUserLoginQuestions.ResponseUserLoginQuestionsResult asked =
                questionsView.arg("onGetUserLoginQuestionsSuccess", ResponseUserLoginQuestions.class).getResult();
        String answer = asked.getValue().toString().startsWith("1") ? "Porto" : "Tom";
        recovery.validateRecoverQuestions(new PasswordRecoveryValidateRecoverQuestionsInput(TAG, null, "mjones",
                List.of(new SecurityAnswer(answer, asked.getValue(), asked.getDescription()))));
        session.expect(view, "onValidateRecoverQuestionsSuccess", "onValidateRecoverQuestionsFailed");

        recovery.sendRecoverOtpToken(new BaseInput(TAG, null));
        session.expect(view, "onGetSendRecoverTokenSuccess", "onGetSendRecoverTokenFailed");
        String code = session.program.server.lastOtp("mjones");
        recovery.doLoginRecoverPassword(new PasswordRecoveryPresenterInput(TAG, null, "mjones", List.of(
                new AuthCredential("New#Pass9", null, Boolean.FALSE, CredentialType.PASSWORD),
                new AuthCredential(code, null, Boolean.FALSE, CredentialType.OTP))));
        session.expect(view, "onRecoverPasswordSuccess", "onRecoverPasswordFailed");

        assertEquals(LoginWorkflowScreenType.DASHBOARD, session.signInUntilChoice("mjones", "New#Pass9").getLoginWorkflowScreenType());
    }
}
