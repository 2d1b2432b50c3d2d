package com.obledor.android.ebankitdemo.Private.transactionsHistory;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/**
 * The personal activity tab's jobs on their pages, signed in as mjones from the start: the operations history and an
 * operation's details, a transfer dated tomorrow among her pending operations, approved, and a
 * monthly order among the scheduled operations, cancelled there.
 */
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
        // The phone's user lets the program read the SMS code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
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

    private void type(int field, String text) {
        ((EbkEditTextView) program.current.findViewById(field)).setText(text);
    }

    private void press(int button) {
        program.current.findViewById(button).findViewById(R.id.add_item_button).performClick();
    }

    /** Taps the date picker with this label and sets tomorrow in its calendar. */
    private void pickTomorrow(String label) {
        program.click(label);
        program.runUntil(p -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        calendar.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        program.runUntil(p -> !calendar.isShowing());
    }

    /** The summary's Confirm, the SMS code, then the end page. */
    private void confirmWithTheSmsCode() {
        press(R.id.confirmBtn);
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("mjones") != null);
        type(R.id.otpCetv, program.server.lastOtp("mjones"));
        press(R.id.autority_general_transactions_step_2_step_continue_button);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
    }

    /** Move money, "To another customer": the amount to John's account from tomorrow, once or every month. */
    private void transferToJohnFromTomorrow(String amount, boolean monthly) {
        tab(R.id.nav_move_money);
        program.runUntil(p -> p.textView("To another customer") != null);
        program.click("To another customer");
        program.runUntil(p -> p.shows("SameBankTransferStep1Fragment") && p.textView("000200067890") != null && p.textView("Date") != null);
        type(R.id.cetv_same_bank_transfer_account, "000100012345");
        type(R.id.cetv_same_bank_transfer_amount, amount);
        type(R.id.cetv_same_bank_transfer_description, "Rent");
        if (monthly) {
            program.textView("Recurrent").performClick();
            program.click("Frequency");
            program.runUntil(p -> p.textView("Monthly") != null);
            program.click("Monthly");
            pickTomorrow("Start date");
        } else {
            pickTomorrow("Date");
        }
        press(R.id.b_same_bank_transfer_confirm);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        confirmWithTheSmsCode();
    }

    /** The history lists her operations; one opened shows its details. */
    @Test
    public void theHistoryListsTheOperationsAndOneOpensItsDetails() {
        activity("Operations history", "TransactionsHistoryFragment");
        program.runUntil(p -> shows("Account movement - Pharmacy", "€ 18.60", "Account movement - Salary", "€ 1,400.00"));
        program.click("Account movement - Pharmacy");
        program.runUntil(p -> p.shows("GenericDetailsFragment") && shows("Account", "000200067890", "Amount", "-18.60 EUR", "Description", "Pharmacy"));
    }

    /** A transfer dated tomorrow waits among her pending operations; approved with the SMS code, it runs now. */
    @Test
    public void aTransferForTomorrowWaitsAndRunsOnceApproved() {
        transferToJohnFromTomorrow("20.00", false);
        activity("My pending operations", "OwnPendingThirdPartyFragment");
        program.runUntil(p -> shows("1 pending operations", "Transfer to another customer - Transfer to 000100012345", "€ 20.00"));

        activity("Approvals", "BulkYourApprovalFragment");
        program.runUntil(p -> shows("1 operations to approve", "€ 20.00"));
        program.click("Select all");
        program.click("Approve");
        program.runUntil(p -> shows("Do you want to approve the selected operations?"));
        program.clickOnDialog("Approve");
        program.runUntil(p -> p.shows("BulkOperationStep2Fragment"));
        confirmWithTheSmsCode();
        tab(R.id.nav_dashboard);
        program.runUntil(p -> p.shows("DashboardFragment") && shows("€ 795.00"));
    }

    /** A monthly order from tomorrow, made with the transfer, is listed among the scheduled operations and cancelled there. */
    @Test
    public void aMonthlyOrderIsListedAndCancelled() {
        transferToJohnFromTomorrow("50.00", true);
        activity("Scheduled operations", "ScheduledOrdersFragment");
        program.runUntil(p -> shows("Transfer to same bank", "€ 50.00"));
        program.click("Transfer to same bank");
        program.runUntil(p -> p.shows("GenericDetailsFragment") && shows("Periodicity", "Monthly", "Cancel order"));
        program.click("Cancel order");
        program.runUntil(p -> p.textView("Yes, cancel") != null);
        program.click("Yes, cancel");
        program.runUntil(p -> p.shows("ScheduledOrdersFragment") && shows("The scheduled order was cancelled", "Transfer to same bank"));

        // Opened again, the cancelled order can no longer be cancelled.
        program.click("Transfer to same bank");
        program.runUntil(p -> p.shows("GenericDetailsFragment") && shows("Periodicity", "Monthly"));
        assertFalse(shows("Cancel order"));
    }
}
