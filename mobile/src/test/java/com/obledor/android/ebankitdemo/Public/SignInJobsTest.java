package com.obledor.android.ebankitdemo.Public;

import static org.junit.Assert.assertTrue;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Signing in from the pre-login page, through the identity server's page in the phone's browser. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInJobsTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private void signIn(String user, String password) {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.textView("Log in").performClick();
        program.signInInBrowser(user, password);
    }

    /** The token, the login workflow and the profile's settings lead on to the shell, whose dashboard shows the products. */
    @Test
    public void signInReachesTheDashboardWithTheCustomersProducts() {
        signIn("jsmith", "Passw0rd!");

        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 2,540.75"));
        assertTrue(program.shows("DashboardFragment"));
        assertTrue(program.screenTexts().containsAll(java.util.List.of("Current account", "000100012345", "Savings account", "€ 10,000.00")));
    }

    /**
     * A wrong password is refused by the identity server (AppAuth hands the program its "access denied", which the
     * program answers without a message); the pre-login page stays, and the right password then signs in.
     */
    @Test
    public void aWrongPasswordStaysOnThePreLoginPageUntilTheRightOne() {
        signIn("jsmith", "wrong-password");

        program.runUntil(p -> p.current instanceof LoginActivity && p.textView("Log in") != null);
        program.settle(1_000);
        assertTrue(program.current instanceof LoginActivity);
        program.textView("Log in").performClick();
        program.signInInBrowser("jsmith", "Passw0rd!");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 2,540.75"));
    }

    /**
     * After a sign-in the program remembers the customer: the pre-login page it comes back to (after the log-out)
     * welcomes them, and its options offer the sign-in of another customer, who reaches their own dashboard.
     */
    @Test
    public void theRememberedUserIsWelcomedAndAnotherUserSignsIn() {
        signIn("jsmith", "Passw0rd!");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 2,540.75"));
        program.current.onBackPressed();
        program.runUntil(p -> p.textView("Log out") != null);
        program.click("Log out");
        program.signOutInBrowser();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment") && p.textView("Welcome back, John") != null);

        program.current.findViewById(R.id.toolbarOptions).performClick();
        program.runUntil(p -> p.textView("Log in as another user") != null);
        program.click("Log in as another user");
        program.signInInBrowser("mjones", "Secret#2");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 815.00"));
    }
}
