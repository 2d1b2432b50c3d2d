package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** I1: from the dashboard's toolbar, the secure messages screen lists the messages the bank holds. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesScreenJobsTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    @Test
    public void theToolbarsMessagesOpenTheReceivedMessages() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();

        // What the toolbar's messages action runs on the visible page (the toolbar's placeholder menu has no such item yet).
        for (Fragment page : ((FragmentActivity) program.current).getSupportFragmentManager().getFragments())
            if (page.isVisible() && page instanceof BaseFragment) {
                ((BaseFragment) page).handleMessagesSelect();
                break;
            }
        program.runUntil(p -> p.shows("MessagesReceivedListFragment") && p.textView("Your new card is on its way") != null);
        assertTrue(program.screenTexts().contains("Welcome to mobile banking"));
    }
}
