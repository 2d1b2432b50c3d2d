package com.obledor.android.ebankitdemo.Private.transactionsHistory;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** The personal activity tab's jobs on their pages, signed in as mjones from the start: the operations history and an operation's details (F1, F2). */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalActivityJobsTest {

    private StartedProgram program;

    @Before
    public void signIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.textView("Log in").performClick();
        program.signInInBrowser("mjones", "Secret#2");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.screenTexts().contains("€ 815.00"));
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    private void tab(int id) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(id);
    }

    /** Personal activity, then the row of its menu; waits for the row's page. */
    private void activity(String row, String page) {
        tab(R.id.nav_personal_activity);
        program.runUntil(p -> p.shows("MyActivityFragment") && p.textView(row) != null);
        program.click(row);
        program.runUntil(p -> p.shows(page));
    }

    /** F1 and F2: the history lists her operations; one opened shows its details. */
    @Test
    public void theHistoryListsTheOperationsAndOneOpensItsDetails() {
        activity("Operations history", "TransactionsHistoryFragment");
        program.runUntil(p -> shows("Account movement - Pharmacy", "€ 18.60", "Account movement - Salary", "€ 1,400.00"));
        program.click("Account movement - Pharmacy");
        program.runUntil(p -> p.shows("GenericDetailsFragment") && shows("Account", "000200067890", "Amount", "-18.60 EUR", "Description", "Pharmacy"));
    }
}
