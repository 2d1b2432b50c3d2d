/*
 * Tests favourites and the transactions cart end to end, on a fresh program per test that setup
 * signs in to the dashboard. Private helpers chain the steps: transferToMary fills a same-bank
 * transfer up to its summary, typeTheSmsCode completes the credentials step with the code the test
 * server issued, and aTransferOf25InTheCart builds on transferToMary to leave one item in the
 * cart. All of these helpers return or reuse the same Activity, because the transfer pages change
 * fragments inside it and its views are read again later. The tests check dashboard balances to
 * tell whether money has moved: 2,540.75 before any transfer runs.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.ebankit.com.uicomponents.button.EbkMenuFloatingActionButton;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;

/** Favourites (saved from a transfer's end page, listed and used from Move money's strip) and the cart, from the start. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartAndFavouritesJobsTest {

    /**
     * Assigned in setup before every test; teardown closes it.
     */
    private SignedInSession session;
    private StartedProgram program;

    @Before
    public void signIn() {
        // Every test starts from the dashboard in a newly started program.
        session = SignedInSession.start();
        program = session.program;
        program.signInToTheDashboard();
        // The phone's user lets the program read the SMS code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    @After
    public void tearDown() {
        // The null check covers a setup that failed before the session was assigned.
        if (session != null) session.close();
    }

    private static void press(Activity screen, int button) {
        // If the view holds an add_item_button, that inner button is clicked; otherwise the view
        // itself is clicked.
        View v = screen.findViewById(button);
        (v.findViewById(R.id.add_item_button) != null ? v.findViewById(R.id.add_item_button) : v).performClick();
    }

    /**
     * Switches the bottom navigation to a tab, given by its menu item id.
     */
    private void tab(int item) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    /** Move money, To another customer: the amount to Mary's account, up to the transfer's summary. */
    private Activity transferToMary(String amount) {
        tab(R.id.nav_move_money);
        // The hub's entry is waited for, because it is on screen only after the tab has loaded.
        program.runUntil(p -> p.textView("To another customer") != null);
        program.click("To another customer");
        // The source account's number shows that the transfer form has loaded before its fields
        // are filled.
        program.runUntil(p -> p.textView("000100012345") != null);
        // The same Activity hosts every later step, so callers keep it to find the form fields and
        // buttons again.
        Activity screen = program.current;
        ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_account)).setText("000200067890");
        ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_amount)).setText(amount);
        ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_description)).setText("Books");
        press(screen, R.id.b_same_bank_transfer_confirm);
        // Step 2 is the transfer's summary page, which is where the helper hands over to its
        // caller.
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        return screen;
    }

    /** The credentials page: the SMS code typed and sent. */
    private void typeTheSmsCode(Activity screen) {
        // The wait also requires the test server to have issued a code for jsmith, because the
        // code is read from the server rather than from an SMS.
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        ((EbkEditTextView) screen.findViewById(R.id.otpCetv)).setText(program.server.lastOtp("jsmith"));
        // Sends the code, which lets the transfer go on to its end page.
        press(screen, R.id.autority_general_transactions_step_2_step_continue_button);
    }

    /**
     * The end page's "Add to favourites" saves the transfer under a name; Move money's strip lists it beside
     * the bill saved before; tapping it opens its transfer page filled in with the favourite's values, from which the
     * transfer goes again.
     */
    @Test
    public void aTransferSavedAsFavouriteIsListedAndOpensItsPage() {
        Activity screen = transferToMary("12.00");
        // Confirming from the summary leads to the credentials page, unlike the cart's calculate
        // button.
        press(screen, R.id.confirmBtn);
        typeTheSmsCode(screen);
        // The floating menu is on the end page once the transfer has run.
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment") && screen.findViewById(R.id.floating_menu_item) != null);
        ((EbkMenuFloatingActionButton) screen.findViewById(R.id.floating_menu_item)).mainButton.performClick();
        // findViewsWithText adds matches on every poll, so the first element is the first match
        // found.
        ArrayList<View> addFavourite = new ArrayList<>();
        program.runUntil(p -> {
            // The flag matches content descriptions, which is how the "Add to favourites" entry is
            // found.
            screen.getWindow().getDecorView().findViewsWithText(addFavourite, "Add to favourites", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !addFavourite.isEmpty();
        });
        addFavourite.get(0).performClick();
        program.runUntil(p -> p.textView("Add favourite") != null);
        // The dialog's root view holds the name field and its button.
        View dialog = program.textView("Add favourite").getRootView();
        ((EbkEditTextView) dialog.findViewById(R.id.editTextDialogInputExt)).setText("Mary's books");
        dialog.findViewById(R.id.editTextDialogButton).findViewById(R.id.add_item_button).performClick();
        // The confirmation text shows that the favourite was saved before the test returns to Move
        // money.
        program.runUntil(p -> p.textView("Added to your favourites") != null);

        tab(R.id.nav_move_money);
        // Waits until the new favourite is listed, because the strip reloads when the tab opens.
        program.runUntil(p -> p.textView("Mary's books") != null);
        assertTrue(program.screenTexts().containsAll(List.of("Electricity", "€ 81.35", "Mary's books", "€ 12.00")));
        program.click("Mary's books");
        // The wait also checks the beneficiary account, because the form is filled only after the
        // page itself is shown.
        program.runUntil(p -> p.shows("SameBankTransferStep1Fragment") && p.textView("000100012345") != null
                && "000200067890".equals(((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_account)).getText()));
        assertEquals("12.00", ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_amount)).getText());
        assertEquals("Books", ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_description)).getText());
        press(screen, R.id.b_same_bank_transfer_confirm);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        // The repeated transfer goes through the same summary and credentials steps as the first
        // one.
        press(screen, R.id.confirmBtn);
        typeTheSmsCode(screen);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment") && screen.findViewById(R.id.floating_menu_item) != null);
        tab(R.id.nav_dashboard);
        // Both transfers of 12.00 have run: 2,540.75 - 12.00 - 12.00 = 2,516.75.
        program.runUntil(p -> p.screenTexts().contains("€ 2,516.75"));
    }

    /** A transfer of 25.00 to Mary put in the cart from its summary (no money moves), then the cart opened. */
    private Activity aTransferOf25InTheCart() {
        Activity screen = transferToMary("25.00");
        // The calculate button puts the transfer in the cart instead of asking for credentials.
        press(screen, R.id.calculateBtn);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
        tab(R.id.nav_dashboard);
        // The balance is still 2,540.75, which shows that adding the transfer to the cart moved no
        // money.
        program.runUntil(p -> p.screenTexts().contains("€ 2,540.75"));
        program.tapToolbarAction(R.id.action_cart);
        // The cart is open once its item's amount, € 25.00, is listed.
        program.runUntil(p -> p.shows("TransactionsCartFragment") && p.textView("€ 25.00") != null);
        return screen;
    }

    /**
     * A transfer put in the cart from its summary waits there (no money moves); the item's Edit, from its details,
     * opens its page filled in, and the changed transfer saved from its summary takes the item's place; the cart's
     * checkout with the SMS code runs it.
     */
    @Test
    public void aTransferInTheCartIsEditedAndRunsAtCheckout() {
        Activity screen = aTransferOf25InTheCart();
        assertTrue(program.screenTexts().contains("Transfer to same bank"));
        // Tapping the amount opens the item's details.
        program.click("€ 25.00");
        program.runUntil(p -> p.textView("Cart details") != null);
        ((EbkMenuFloatingActionButton) program.textView("Cart details").getRootView().findViewById(R.id.floating_menu_item)).mainButton.performClick();
        program.runUntil(p -> p.textView("Edit beneficiary") != null);
        ((View) program.textView("Edit beneficiary").getParent()).findViewById(R.id.floating_action_button_menu_item_button).performClick();
        // The form must show the item's beneficiary account before the amount and description are
        // compared.
        program.runUntil(p -> p.shows("SameBankTransferStep1Fragment") && p.textView("000100012345") != null
                && "000200067890".equals(((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_account)).getText()));
        assertEquals("25.00", ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_amount)).getText());
        assertEquals("Books", ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_description)).getText());
        ((EbkEditTextView) screen.findViewById(R.id.cetv_same_bank_transfer_amount)).setText("30.00");
        press(screen, R.id.b_same_bank_transfer_confirm);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        // The edit button on the summary saves the changed transfer back to the cart, in place of
        // running it.
        press(screen, R.id.editBtn);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment") && p.textView("€ 30.00") != null);
        tab(R.id.nav_dashboard);
        // The balance is unchanged at 2,540.75, because editing the item moved no money.
        program.runUntil(p -> p.screenTexts().contains("€ 2,540.75"));
        program.tapToolbarAction(R.id.action_cart);
        program.runUntil(p -> p.shows("TransactionsCartFragment") && p.textView("€ 30.00") != null);
        // The edited item replaces the old one rather than being added beside it.
        assertNull(program.textView("€ 25.00"));
        program.click("Select all");
        // Execute runs only the ticked items, so Select all is clicked first.
        press(screen, R.id.executeItems);
        program.runUntil(p -> p.shows("TransactionsCartStep2Fragment"));
        // This button goes on to the same SMS code step as a single transfer.
        press(screen, R.id.buttonMfListTransactions);
        typeTheSmsCode(screen);
        program.runUntil(p -> p.shows("TransactionsCartStep4Fragment") && p.textView("The operations in your cart were sent") != null);
        tab(R.id.nav_dashboard);
        // Only the edited 30.00 has run: 2,540.75 - 30.00 = 2,510.75.
        program.runUntil(p -> p.screenTexts().contains("€ 2,510.75"));
    }

    /** Select all ticked, then unticked, leaves nothing to run: execute and delete go, and Select all brings them back. */
    @Test
    public void untickingSelectAllInTheCartHidesItsActions() {
        Activity screen = aTransferOf25InTheCart();
        // Clicking Select all ticks every item, which brings up the execute button.
        program.click("Select all");
        assertTrue(screen.findViewById(R.id.executeItems).isShown());
        // The box that took the button's place, unticked.
        ((EbkCheckBox) screen.findViewById(R.id.selectAllCheckbox)).checkBox.performClick();
        // With nothing ticked, both actions are hidden.
        assertFalse(screen.findViewById(R.id.executeItems).isShown());
        assertFalse(screen.findViewById(R.id.deleteItems).isShown());
        program.click("Select all");
        // Clicking Select all again brings both actions back.
        assertTrue(screen.findViewById(R.id.executeItems).isShown() && screen.findViewById(R.id.deleteItems).isShown());
    }
}
