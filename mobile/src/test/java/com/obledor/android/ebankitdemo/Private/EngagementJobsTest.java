package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.presenters.userEngagementHub.UserEngagementHubPresenter;
import com.obledor.android.core.features.views.userEngagementHub.UserEngagementHubView;
import com.obledor.android.core.model.input.userEngagementHub.AvailableSurveyInput;
import com.obledor.android.core.model.input.userEngagementHub.SetSurveyResponseInput;
import com.obledor.android.core.model.network.objects.userEngagementHub.BasedOnEnum;
import com.obledor.android.core.model.network.objects.userEngagementHub.Survey;
import com.obledor.android.core.model.output.userEngagementHub.AvailableSurveyOutput;
import com.obledor.android.core.model.output.userEngagementHub.SetSurveyOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** K2: the dashboard's satisfaction survey, answered through the program's presenter, is not asked again. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngagementJobsTest {

    private static final int TAG = 82;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private List<Survey> surveys(UserEngagementHubPresenter<UserEngagementHubView> presenter, ViewCalls<UserEngagementHubView> view) {
        int from = view.count();
        // As the engagement manager asks on the dashboard.
        presenter.getAvailableSurvey(new AvailableSurveyInput(TAG, null, null, BasedOnEnum.DASHBOARD.getBasedOnTag(), null, null, Boolean.FALSE));
        return ((AvailableSurveyOutput) session.expect(view, from, "onGetAvailableSurveySuccess", "onGetAvailableSurveyFailed")[0]).getSurveyList();
    }

    @Test
    public void anAnsweredSurveyIsNotAskedAgain() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        UserEngagementHubPresenter<UserEngagementHubView> presenter = new UserEngagementHubPresenter<>();
        ViewCalls<UserEngagementHubView> view = session.attach(presenter, UserEngagementHubView.class);
        Survey survey = surveys(presenter, view).get(0);

        int from = view.count();
        presenter.setSurveyResponse(new SetSurveyResponseInput(TAG, null, null, survey.getSurveyId(), null, null, "5", "Quick and clear", "1080x2400", "7.4.0"));
        SetSurveyOutput answer = (SetSurveyOutput) session.expect(view, from, "onSetSurveyResponseSuccess", "onSetSurveyResponseFailed")[0];
        assertTrue(answer.getResult());
        // A top rating asks the customer to review the app in the store.
        assertEquals(Integer.valueOf(1), answer.getStoreAction());
        for (Survey left : surveys(presenter, view)) assertFalse(survey.getSurveyId().equals(left.getSurveyId()));
    }
}
