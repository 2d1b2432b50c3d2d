package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import survey.ui.SurveyFragment;

/** The dashboard's satisfaction survey (the bank's engagement hub turned on), answered in its dialog, is not asked again. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngagementJobsTest {

    private static final String QUESTION = "How do you rate our app?";
    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** The survey dialog the dashboard's engagement hub shows, or null. */
    private SurveyFragment survey() {
        java.util.ArrayDeque<FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((FragmentActivity) program.current).getSupportFragmentManager());
        while (!managers.isEmpty())
            for (Fragment f : managers.poll().getFragments()) {
                if (f instanceof SurveyFragment && f.isAdded()) return (SurveyFragment) f;
                managers.add(f.getChildFragmentManager());
            }
        return null;
    }

    /** Presses the button as a finger does: the view in it that takes the click. */
    private static void press(View button) {
        while (!button.hasOnClickListeners() && button instanceof ViewGroup) button = ((ViewGroup) button).getChildAt(0);
        button.performClick();
    }

    private void signIn() {
        program.runUntil(p -> p.current instanceof LoginActivity && p.textView("Log in") != null);
        program.signInToTheDashboard();
    }

    @Test
    public void anAnsweredSurveyIsNotAskedAgain() {
        program = StartedProgram.launch(settings -> settings.put("mobile.bank.surveys", "true"));
        signIn();
        program.runUntil(p -> survey() != null && p.textView(QUESTION) != null);
        SurveyFragment dialog = survey();
        // Five stars and a comment, then Send.
        ((RatingBar) dialog.surveyInfo.getPage().getView()).setRating(5);
        dialog.commentField.setText("Quick and clear");
        press(dialog.primaryButton);
        String thanks = program.current.getString(R.string.survey_thanks_message);
        program.runUntil(p -> p.textView(thanks) != null);
        press(dialog.getView().findViewById(R.id.surveyErrorButton));
        program.runUntil(p -> survey() == null);

        // Logged out and in again, the dashboard's hub finds no survey to ask: it shows the bank's pop-up campaigns instead.
        program.current.onBackPressed();
        program.runUntil(p -> p.textView("Log out") != null);
        program.click("Log out");
        program.signOutInBrowser();
        signIn();
        program.runUntil(p -> p.shows("ModalCampaignManagerFragment"));
        assertFalse(program.screenTexts().contains(QUESTION));
    }
}
