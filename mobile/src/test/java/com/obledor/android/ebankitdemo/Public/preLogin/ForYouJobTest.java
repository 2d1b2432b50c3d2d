package com.obledor.android.ebankitdemo.Public.preLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.preLogin.forYou.ForYouListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The "For you" page (nothing asks the pre-login shell for its FOR_YOU_LOGIN screen: hosted there through the shell's own goToScreen):
 * the bank's "For you" campaign lists its offers; an offer's button opens its page in the browser.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForYouJobTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private static PreLoginManagerFragment shell(StartedProgram p) {
        java.util.ArrayDeque<FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((FragmentActivity) p.current).getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (Fragment f : managers.poll().getFragments()) {
                if (f instanceof PreLoginManagerFragment) return (PreLoginManagerFragment) f;
                managers.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    /** The program started, its pre-login shell on the For You page with the bank's offers. */
    private void openForYou() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        shell(program).goToScreen(PreLoginManagerFragment.PreLoginScreenType.FOR_YOU_LOGIN);
        program.runUntil(p -> p.shows("ForYouListFragment") && p.textView("Home loan") != null);
    }

    @Test
    public void theForYouCampaignListsItsOffers() {
        openForYou();
        assertTrue(program.screenTexts().contains("Rates from 3.1% for your new home."));

        program.click("Learn more");
        Intent opened = shadowOf(program.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://bank.example/homeloan", opened.getDataString());
    }

    /** The page's view made again (as a return from the back stack makes it) lists the offers again. */
    @Test
    public void theForYouOffersShowAgainOnARecreatedView() {
        openForYou();

        Fragment page = program.fragment(ForYouListFragment.class);
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        program.runUntil(p -> p.shows("ForYouListFragment") && p.textView("Home loan") != null);
    }
}
