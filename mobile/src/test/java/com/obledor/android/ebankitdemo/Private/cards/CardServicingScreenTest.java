/*
 * Runs the signed-in program through the dashboard's product slider, card actions and the
 * no-access page by finding views by id, clicking them and waiting with runUntil on page names and
 * screen texts. The helpers share one pattern: press clicks an Ebk button's inner button, pick
 * sets a picker's choice, and confirmWithTheSmsCode carries a transaction from its summary through
 * the SMS code page to its end page. The code typed there is the latest one program.server issued
 * for the user. Setup signs in and grants RECEIVE_SMS before every test; tearDown closes the
 * session.
 */
package com.obledor.android.ebankitdemo.Private.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.picker.PickerItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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

import com.obledor.android.core.utils.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The dashboard's product slider and its shortcuts, the no-access page, and card servicing, signed in from the start. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardServicingScreenTest {

    /**
     * The session owns the program; both are set again before each test.
     */
    private SignedInSession session;
    private StartedProgram program;

    @Before
    public void signInToTheDashboard() {
        // Starts unsigned; signInToTheDashboard then goes through the login screens.
        session = SignedInSession.start();
        program = session.program;
        program.signInToTheDashboard();
        // The phone's user lets the program read the SMS code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    @After
    public void tearDown() {
        // Null only if setup threw before the session was assigned.
        if (session != null) session.close();
    }

    private boolean shows(String... texts) {
        // Requires every given text to appear as a whole screen text, so "5 %" does not match a
        // longer label that merely contains it.
        return program.screenTexts().containsAll(List.of(texts));
    }

    private static void press(Activity screen, int button) {
        // Ebk buttons hold an inner add_item_button that takes the click; any other view is
        // clicked itself.
        View v = screen.findViewById(button);
        (v.findViewById(R.id.add_item_button) != null ? v.findViewById(R.id.add_item_button) : v).performClick();
    }

    /** Picks an item of a picker as its dialog hands the choice back. */
    private static void pick(Activity screen, int picker, String item) {
        EbkPickerView view = screen.findViewById(picker);
        ArrayList<PickerItem> choice = new ArrayList<>();
        // Matched on the item's description; the assertion, whose message is the item's text,
        // fails on no match and on duplicates.
        for (PickerItem o : view.getListItems()) if (item.equals(o.description)) choice.add(o);
        assertEquals(item, 1, choice.size());
        // Handing the one-item list to applySelectedItems sets the choice the same way the
        // picker's dialog would.
        view.applySelectedItems(choice);
    }

    /** Summary, the SMS code, end page. */
    private void confirmWithTheSmsCode(Activity screen) {
        // Looks views up on the activity passed in, which stays the same through the summary, code
        // and end pages.
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        press(screen, R.id.confirmBtn);
        // Waits both for the code page and for the server to have issued a code, so lastOtp is not
        // null when it is typed.
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        ((EbkEditTextView) screen.findViewById(R.id.otpCetv)).setText(program.server.lastOtp("jsmith"));
        press(screen, R.id.autority_general_transactions_step_2_step_continue_button);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
    }

    /** The slider's current account offers its shortcuts, a savings account none; a shortcut opens its page for that account. */
    @Test
    public void theSlidersShortcutsFollowTheProduct() {
        // Read from the string resources, so the test follows whatever text the shortcut shows.
        String ownTransfer = program.current.getString(R.string.transfers_own_account_title);
        program.runUntil(p -> shows(ownTransfer));
        ViewPager slider = program.current.findViewById(R.id.product_container_view_pager);
        // The next product has no own-account shortcut; going back one page brings it back.
        slider.setCurrentItem(slider.getCurrentItem() + 1);
        program.runUntil(p -> !shows(ownTransfer));
        slider.setCurrentItem(slider.getCurrentItem() - 1);
        program.runUntil(p -> shows(ownTransfer));

        program.click(ownTransfer);
        // The transfer page opens with the slider's account number already shown.
        program.runUntil(p -> p.shows("OwnAccountTransferStep1Fragment") && shows("000100012345"));
    }

    /** Card's "..." -> cancel, a reason, the SMS code; the end page's share menu opens the bank's proof of the cancellation as a PDF. */
    @Test
    public void aCardCancelledThroughItsPagesAndItsProofOpened() throws Exception {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_my_products);
        program.runUntil(p -> p.textView("Credit card") != null);
        View row = program.textView("Credit card");
        while (row.findViewById(R.id.otherActionsIb) == null) row = (View) row.getParent();
        row.findViewById(R.id.otherActionsIb).performClick();
        // Lets the actions menu come up before its cancel item is clicked.
        program.settle(500);
        program.click(program.current.getString(R.string.card_action_cancel));
        program.runUntil(p -> p.shows("CancelCreditCardStep1Fragment") && shows("01 Dec 2029"));
        Activity screen = program.current;
        // Waits until the reason list has loaded its four reasons; picking earlier would find no
        // "Stolen".
        program.runUntil(p -> ((EbkPickerView) screen.findViewById(R.id.cardCancelReasonPicker)).getListItems().size() == 4);
        pick(screen, R.id.cardCancelReasonPicker, "Stolen");
        press(screen, R.id.confirmCancellationButton);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment") && shows("Stolen", "01 Dec 2029"));
        confirmWithTheSmsCode(screen);

        // The floating button's share menu, then "Open as PDF".
        screen.findViewById(R.id.floating_action_button_action_button).performClick();
        screen.findViewById(R.id.floating_action_button_menu_item_button).performClick();
        program.runUntil(p -> p.shows("ShortcutsFragment") && p.textView(screen.getString(R.string.shortcuts_share_pdf)) != null);
        program.click(screen.getString(R.string.shortcuts_share_pdf));
        File folder = new File(FileUtils.getInternalStoragePath());
        // Waits until the share action has written exactly one PDF to internal storage.
        program.runUntil(p -> folder.list((d, name) -> name.endsWith(".pdf")).length == 1);
        File pdf = folder.listFiles((d, name) -> name.endsWith(".pdf"))[0];
        // ISO-8859-1 maps every byte to one character, so binary PDF content decodes without error
        // and the text search still works.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Reason: Stolen"));
    }

    /** The payment option page shows the card's current option; another one, confirmed with the SMS code, is the card's option next time. */
    @Test
    public void aCardsPaymentOptionChangedThroughItsPages() {
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG);
        // The page opens with the card's current option of 100 %.
        program.runUntil(p -> p.shows("ChangeCardPaymentOptionsStep1Fragment") && shows("100 %"));
        Activity screen = program.current;
        pick(screen, R.id.cardPaymentOptionsSpinner, "5 %");
        press(screen, R.id.confirm_btn);
        // The summary shows the old and the new option side by side.
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment") && shows("100 %", "5 %"));
        confirmWithTheSmsCode(screen);
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG);
        // Reopening the page shows only the new option, so the change was stored.
        program.runUntil(p -> p.shows("ChangeCardPaymentOptionsStep1Fragment") && shows("5 %") && !shows("100 %"));
    }

    /** A page the customer's menus do not allow opens the no-access page, whose button goes back to the dashboard. */
    @Test
    public void aPageNotAllowedShowsNoAccess() {
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.FINANCIAL_OVERVIEW_PAGE_TAG);
        // The customer's menus do not allow this page, so navigation lands on the no-access page.
        program.runUntil(p -> p.shows("NoAccessFragment") && shows("Access denied"));
        program.click(program.current.getString(R.string.feedback_transference_back_to_previous));
        // The back button returns to the dashboard and the no-access page is gone.
        program.runUntil(p -> p.shows("DashboardFragment") && !p.shows("NoAccessFragment"));
    }
}
