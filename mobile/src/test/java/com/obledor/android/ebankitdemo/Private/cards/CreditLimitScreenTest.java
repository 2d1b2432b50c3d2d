/*
 * Drives the signed-in program in Robolectric through a credit card's limit change. It starts a
 * session, opens My products from the bottom navigation and finds the card row's actions button by
 * climbing up from the card's label. It then sets a new limit on the form and checks the summary.
 * Last, it confirms with the code the test server issued for jsmith and waits for the end page.
 * The session is the only state the test and tearDown share.
 */
package com.obledor.android.ebankitdemo.Private.cards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A credit card's limit changed from My products through the flow's form, summary and end page. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditLimitScreenTest {

    /**
     * Assigned by the test, so it stays null when SignedInSession.start throws and tearDown has
     * nothing to close.
     */
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /**
     * The id names a wrapper view; the click goes to its inner add_item_button, and a wrapper
     * without that child makes performClick throw a NullPointerException.
     */
    private static void press(Activity screen, int button) {
        screen.findViewById(button).findViewById(R.id.add_item_button).performClick();
    }

    /** Card's "..." -> change credit limit, new limit 5000, summary shows old and new, confirm with the SMS code -> end page. */
    @Test
    public void aCreditLimitChangedThroughItsPages() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        program.signInToTheDashboard();
        // The phone's user lets the program read SMS codes (asked before a transaction is sent).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_my_products);
        // Product rows load after the tab switch, so the lookup below would get null without this
        // wait.
        program.runUntil(p -> p.textView("Credit card") != null);
        // The label is nested inside the row; the loop climbs parents until it reaches the view
        // that holds the otherActionsIb button.
        View row = program.textView("Credit card");
        while (row.findViewById(R.id.otherActionsIb) == null) row = (View) row.getParent();
        row.findViewById(R.id.otherActionsIb).performClick();
        // Gives the opened actions menu time to show before its entry is clicked by the string
        // resource's text.
        program.settle(1000);
        program.click(program.current.getString(R.string.credit_card_change_credit_limit));
        // The form is ready once it shows the current limit, € 3,000.00, which the summary later
        // shows as 3000.00.
        program.runUntil(p -> p.screenTexts().contains("€ 3,000.00"));
        // Later steps swap fragments inside this same activity, so their ids are looked up on it.
        Activity screen = program.current;
        ((EbkEditTextView) screen.findViewById(R.id.amount_cetv)).setText("5000");
        press(screen, R.id.bt_submit);

        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        // The summary must show both limits: the old one as a plain number and the typed 5000
        // formatted as € 5,000.00.
        assertTrue(program.screenTexts().containsAll(java.util.List.of("3000.00", "€ 5,000.00")));
        press(screen, R.id.confirmBtn);
        // Waiting for both the page and the server's code avoids typing a null code.
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        ((EbkEditTextView) screen.findViewById(R.id.otpCetv)).setText(program.server.lastOtp("jsmith"));
        press(screen, R.id.autority_general_transactions_step_2_step_continue_button);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
    }
}
