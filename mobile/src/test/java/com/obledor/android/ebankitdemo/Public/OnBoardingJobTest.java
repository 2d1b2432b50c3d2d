package com.obledor.android.ebankitdemo.Public;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * B12 as far as it runs: "Become a customer" opens onboarding on its intro page; its Continue asks the bank to create
 * the onboarding subscription, but the session holds no onboarding product id (nothing in the tree sets one), so the
 * bank refuses the create and the program goes back to the pre-login page (onProductCreateFailed).
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OnBoardingJobTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    @Test
    public void becomeACustomerOpensTheIntroAndARefusedCreateLeadsBackToPreLogin() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.click("Become a customer");
        program.runUntil(p -> p.shows("OnBoardingStepIntroFragment") && p.textView("Onboarding next step button") != null);
        program.click("Onboarding next step button");
        program.runUntil(p -> p.shows("OAuthPreLoginFragment") && !p.shows("OnBoardingManagerFragment"));
    }
}
