/*
 * Signs jsmith in, allows SMS codes and opens the move-money hub through BaseActivity.goToFragment
 * before each test, waiting until a transfer row and a favourite show. One test checks the hub's
 * fragments and transfer names. The other opens the registered bill payment by its page tag and
 * pays 30.00 through form, summary and SMS code. It then reads the current account's balance with
 * TransferJobsTest's helper. The session and program fields are set in setup, used by both tests
 * and closed afterwards.
 */
package com.obledor.android.ebankitdemo.Private.moveMoney;

import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.CURRENT;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.balance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The move-money hub and the registered payment page, signed in from the start (the transfers: TransferJobsTest). */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoveMoneyScreenTest {

    /**
     * Owns the started program and the test server; closing it ends both.
     */
    private SignedInSession session;
    /**
     * Shortcut to the session's program, used by every step.
     */
    private StartedProgram program;

    @Before
    public void signInToTheDashboard() {
        session = SignedInSession.start();
        program = session.program;
        // The SMS permission is granted after sign-in, before any transaction asks for it.
        program.signInToTheDashboard();
        // The phone's user lets the program read the SMS code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.MOVE_MONEY_PAGE_TAG);
        // "To another customer" comes from the transfer list and "Electricity" from the favourites
        // strip, so both parts are loaded before a test starts.
        program.runUntil(p -> p.textView("To another customer") != null && p.textView("Electricity") != null);
    }

    @After
    public void tearDown() {
        // Skipped when setup failed before the session existed.
        if (session != null) session.close();
    }

    /**
     * Fills an input field of the given activity by id.
     */
    private static void type(Activity screen, int field, String text) {
        ((EbkEditTextView) screen.findViewById(field)).setText(text);
    }

    /**
     * Clicks the inner add_item_button of the wrapper with this id.
     */
    private static void press(Activity screen, int button) {
        screen.findViewById(button).findViewById(R.id.add_item_button).performClick();
    }

    /** The hub lists the transfer kinds of the customer's menu, then the favourites strip. */
    @Test
    public void theHubListsTransfersAndFavourites() {
        assertTrue(program.shows("TransferFragment"));
        assertTrue(program.shows("FavouritesWidgetFragment"));
        // These names come from the customer's menu, not from fixed text in the hub.
        assertTrue(program.screenTexts().containsAll(java.util.List.of("Between my accounts", "To another bank", "To a phone contact")));
    }

    /** The registered payment (page registered for its callers): a bill paid from the form, the payee chosen from the bank's list, with the SMS code. */
    @Test
    public void aBillPaidThroughItsPages() {
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG);
        // The form is usable once the paying account and the bank's payee list have both loaded.
        program.runUntil(p -> p.shows("UtilityPaymentsStep1Fragment") && p.textView("000100012345") != null && p.textView("City Electricity") != null);
        // Kept so that ids are looked up on this activity as its fragments change.
        Activity screen = program.current;
        ((View) program.textView("City Electricity").getParent()).performClick();
        // The reference and amount are typed after the payee's row is clicked, which selects that
        // payee.
        type(screen, R.id.referenceCetv, "123456789");
        type(screen, R.id.amountCetv, "30.00");
        // This button may wrap an add_item_button or be clickable itself, so the click falls back
        // to the view when no inner button is found.
        View confirm = screen.findViewById(R.id.confirmPaymentBtn);
        (confirm.findViewById(R.id.add_item_button) != null ? confirm.findViewById(R.id.add_item_button) : confirm).performClick();
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        press(screen, R.id.confirmBtn);
        // The server must have issued jsmith's code before it can be typed.
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        type(screen, R.id.otpCetv, program.server.lastOtp("jsmith"));
        press(screen, R.id.autority_general_transactions_step_2_step_continue_button);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
        // The 30.00 paid takes the current account from the 2,540.75 its pages show elsewhere to
        // 2510.75, which balance returns without a thousands separator.
        assertEquals("2510.75", balance(session, CURRENT));
    }
}
