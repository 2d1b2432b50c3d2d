package com.obledor.android.ebankitdemo.Public;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The pre-login options, driven from the landing page's toolbar as a user does. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PreLoginJobsTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** The started program on its pre-login landing, its toolbar's options opened. */
    private void openOptions() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.current.findViewById(R.id.toolbarOptions).performClick();
        program.runUntil(p -> p.shows("PreLoginOptionsFragment"));
    }

    /** Taps the row or button that shows this text. */
    private void tap(String text) {
        View view = program.textView(text);
        assertNotNull(text + " is not on " + program.screens() + ": " + program.screenTexts(), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The landing shows the bank's pre-login campaign from the stand-in above its log-in button. */
    @Test
    public void landingShowsThePreLoginCampaign() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment")
                && p.textView("New: pay with your phone") != null);
        assertTrue(program.screenTexts().contains("Log in"));
    }

    /**
     * With the products widgets on, each landing asks the bank for them again: the bank offers no device
     * credential, so each landing says so, the second one (after the settings' restart) too.
     */
    @Test
    public void eachLandingAsksForTheProductsWidgetsAgain() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
        program.openTheWidgetsSettings();
        program.current.findViewById(R.id.widgetProductsSwitch).performClick();
        program.runUntil(p -> p.current.findViewById(R.id.newWidgetProductsRL).isShown());
        program.logOutFromTheDashboard();
        String refused = program.current.getString(R.string.default_error_message);
        program.runUntil(p -> p.current instanceof LoginActivity && p.textView(refused) != null);

        Activity first = program.current;
        program.current.findViewById(R.id.toolbarOptions).performClick();
        program.runUntil(p -> p.shows("PreLoginOptionsFragment"));
        program.current.findViewById(R.id.toolbar_settings).performClick();
        program.runUntil(p -> p.shows("SettingsFragment") && p.textView("Confirm") != null);
        tap("Confirm");
        program.runUntil(p -> p.current != first && p.current instanceof LoginActivity && p.textView(refused) != null);
    }

    /** The options list the pre-login pages; Contacts shows the bank's contacts from the stand-in. */
    @Test
    public void contactsShowTheBanksContacts() {
        openOptions();
        assertTrue(program.screenTexts().containsAll(java.util.List.of("Maps", "Contacts", "Account opening")));
        tap("Contacts");
        program.runUntil(p -> p.shows("ContactsFragment") && p.textView("help@bank.example") != null);
        assertTrue(program.screenTexts().contains("+351210000000"));
    }

    /** The branches page lists the stand-in's branches; its search narrows the list; a branch opens its details. */
    @Test
    public void branchesListTheStandInsBranches() {
        openOptions();
        tap("Account opening");
        program.runUntil(p -> p.shows("BranchesFragment") && p.textView("List") != null);
        tap("List");
        program.runUntil(p -> p.textView("Coimbra Baixa") != null);
        ((android.widget.TextView) program.current.findViewById(R.id.branchSearcherACTV)).setText("Porto");
        program.runUntil(p -> p.textView("Porto Aliados") != null && p.textView("Coimbra Baixa") == null);
        tap("Porto Aliados");
        program.runUntil(p -> p.current instanceof com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesDetailsActivity);
        program.settle(1_000);
        assertTrue(program.screenTexts().toString(), program.screenTexts().contains("Avenida dos Aliados 50"));
    }

    /** A search typed while the branches still load: a branch of the list that then loads opens its details. */
    @Test
    public void aSearchTypedBeforeTheBranchesLoadLeavesTheListOpening() {
        openOptions();
        tap("Account opening");
        // One task at a time, up to the page's view: the branches it asks for as it is made are not in yet.
        for (int i = 0; i < 1_000 && (program.fragment(BranchesFragment.class) == null
                || program.fragment(BranchesFragment.class).getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ((TextView) program.fragment(BranchesFragment.class).getView().findViewById(R.id.branchSearcherACTV)).setText("Porto");
        program.runUntil(p -> p.textView("List") != null);
        tap("List");
        program.runUntil(p -> p.textView("Coimbra Baixa") != null);
        tap("Porto Aliados");
        program.runUntil(p -> p.current instanceof com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesDetailsActivity);
        program.settle(1_000);
        assertTrue(program.screenTexts().toString(), program.screenTexts().contains("Avenida dos Aliados 50"));
    }

    /** The settings page shows the app's language and version; Confirm restarts the program on its pre-login page. */
    @Test
    public void settingsConfirmRestartsOnThePreLoginPage() {
        openOptions();
        program.current.findViewById(R.id.toolbar_settings).performClick();
        program.runUntil(p -> p.shows("SettingsFragment") && p.textView("Confirm") != null);
        assertTrue(program.screenTexts().containsAll(java.util.List.of("en-GB", "7.4.0")));
        android.app.Activity settings = program.current;
        tap("Confirm");
        program.runUntil(p -> p.current != settings && p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        assertTrue(settings.isFinishing());
    }

    /** The settings page (toolbar cog) leads to the accessibility demo, whose sections open. */
    @Test
    public void settingsLeadToTheAccessibilityDemo() {
        openOptions();
        program.current.findViewById(R.id.toolbar_settings).performClick();
        program.runUntil(p -> p.shows("SettingsFragment") && p.textView("Accessibility demo") != null);
        tap("Accessibility demo");
        program.runUntil(p -> p.shows("AccessibilityDemoFragment"));
        assertFalse(program.screenTexts().contains("Test 0"));
        program.current.findViewById(R.id.open_carousel_btn_toggle).performClick();
        program.runUntil(p -> p.textView("Test 0") != null);
    }
}
