package com.obledor.android.ebankitdemo.Private;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayDeque;
import java.util.List;

/** H1, H2: opening an account from the More menu's Open an account, saved for later, resumed and cancelled from the dashboard. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionJobsTest {

    private StartedProgram program;

    @Before
    public void signIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private void tab(int id, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(id);
        program.runUntil(p -> p.shows(page));
    }

    /** Taps an Ebk button (its inner button takes the click). */
    private static void press(View button) {
        button.findViewById(R.id.add_item_button).performClick();
    }

    /** The account opening's button with this id (its row of Continue, Cancel and Save for later). */
    private View flowButton(int id) {
        return program.current.findViewById(R.id.buttonsView).findViewById(id);
    }

    /** More, Open an account: the consent accepted, the offer's Accept, the documents' page, then its first step. */
    private void startOpening(String offer) {
        tab(R.id.nav_more, "MoreFragment");
        program.runUntil(p -> p.textView("Open an account") != null);
        program.click("Open an account");
        program.runUntil(p -> p.shows("ConsentFragment") && p.textView("Yes") != null);
        press(program.current.findViewById(R.id.consentAgree));
        program.runUntil(p -> p.shows("AccountOpeningOfferListFragment") && p.textView(offer) != null);
        View card = program.textView(offer);
        while (card.findViewById(R.id.acceptOfferBtn) == null) card = (View) card.getParent();
        press(card.findViewById(R.id.acceptOfferBtn));
        program.runUntil(p -> p.shows("AccountOpeningBeforeStartFragment") && flowButton(R.id.confirmebkButton).isShown());
        press(flowButton(R.id.confirmebkButton));
        program.runUntil(p -> p.shows("AccountOpeningAccountDetailsFragment") && p.textView(offer) != null);
    }

    /** Taps the text on the dialog shown over the page (its button). */
    private void clickOnDialog(String text) {
        ArrayDeque<FragmentManager> managers = new ArrayDeque<>(List.of(((FragmentActivity) program.current).getSupportFragmentManager()));
        while (!managers.isEmpty())
            for (Fragment f : managers.poll().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    View view = find(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                    while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
                    if (view != null) {
                        view.performClick();
                        return;
                    }
                }
                managers.add(f.getChildFragmentManager());
            }
        throw new AssertionError("No dialog shows " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** H1 saved for later, then H2: the dashboard lists the application; Continue resumes it at its step, Cancel (confirmed) ends it. */
    @Test
    public void aSavedApplicationResumesAndIsCancelledFromTheDashboard() {
        startOpening("Everyday account");
        press(flowButton(R.id.saveLatebkButton));
        program.runUntil(p -> p.shows("AccountOpeningSaveForLaterFragment") && p.textView("Go to dashboard") != null);
        // Its button goes back to the first page of the tab the opening started from.
        program.click("Go to dashboard");
        program.runUntil(p -> p.shows("MoreFragment"));
        tab(R.id.nav_dashboard, "PendingProcessesDashboardListFragment");
        program.runUntil(p -> p.textView("Everyday account") != null);

        program.click("Everyday account");
        program.runUntil(p -> p.shows("PendingProcessDetailsFragment") && p.current.findViewById(R.id.continueBtn).isShown());
        press(program.current.findViewById(R.id.continueBtn));
        program.runUntil(p -> p.shows("AccountOpeningAccountDetailsFragment") && p.textView("Everyday account") != null);

        tab(R.id.nav_dashboard, "PendingProcessesDashboardListFragment");
        program.runUntil(p -> p.textView("Everyday account") != null);
        program.click("Everyday account");
        program.runUntil(p -> p.shows("PendingProcessDetailsFragment"));
        press(program.current.findViewById(R.id.cancelBtn));
        program.runUntil(p -> p.textView("This application will be cancelled and what you entered will be lost.") != null);
        clickOnDialog("Cancel application");
        // The dashboard is set up again, its widgets without the applications in progress.
        program.runUntil(p -> p.shows("DashboardLatestTransactionsFragment") && !p.shows("PendingProcessesDashboardListFragment")
                && !p.shows("PendingProcessDetailsFragment"));
    }
}
