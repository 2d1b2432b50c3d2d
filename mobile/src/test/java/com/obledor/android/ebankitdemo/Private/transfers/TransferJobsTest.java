package com.obledor.android.ebankitdemo.Private.transfers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Transfers from the move-money tab through their pages, signed in from the start: between own accounts, to
 * another customer, to another bank, to a phone contact; the SMS code and the daily limit they
 * rest on.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferJobsTest {

    /** jsmith's current account (the presenter tests of other jobs pay from it). */
    public static final String CURRENT = "000100012345";
    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** The input as the credentials step completes it: the transaction and the customer's PIN (for the presenter tests of other jobs). */
    public static <T extends BaseTransactionInput> T withPin(T input, int transactionId, String pin) {
        input.setComponentTag(transactionId);
        input.setCredentialType("35");
        input.setTokenValue(pin);
        return input;
    }

    /** The balance of an own account as the program's account list shows it (for the presenter tests of other jobs). */
    public static String balance(SignedInSession session, String account) {
        CurrentAccountsListPresenter<CurrentAccountsListView> accounts = new CurrentAccountsListPresenter<>();
        ViewCalls<CurrentAccountsListView> view = session.attach(accounts, CurrentAccountsListView.class);
        accounts.cleanCacheCurrentAccounts();
        accounts.getCurrentAccounts(new BaseInput(1, null));
        session.await(view, "onGetCurrentAccountsSuccess", "onGetCurrentAccountsFailed");
        ResponseGenericAccounts answer = view.arg("onGetCurrentAccountsSuccess", ResponseGenericAccounts.class);
        for (GenericAccount a : answer.getResult().getGenericAccount())
            if (account.equals(a.getTransactionalAccountNumber())) return a.getBalance();
        throw new AssertionError("No account " + account);
    }

    /** Starts the program, signs the customer in from the pre-login page and waits for the dashboard with this balance. */
    private void signIn(String user, String password, String balance) {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.textView("Log in").performClick();
        program.signInInBrowser(user, password);
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.textView(balance) != null);
        // The phone's user lets the program read the SMS code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    private void tab(int item) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    /** The Move money tab, then the transfer's entry; waits for its form. */
    private void openTransfer(String entry, String page) {
        tab(R.id.nav_move_money);
        program.runUntil(p -> p.textView(entry) != null);
        program.click(entry);
        program.runUntil(p -> p.shows(page));
    }

    private void type(int field, String text) {
        type(program.current.getWindow().getDecorView(), field, text);
    }

    /** Types into the field of this page (or of the dialog whose view this is). */
    private static void type(View page, int field, String text) {
        ((EbkEditTextView) page.getRootView().findViewById(field)).setText(text);
    }

    private void press(int button) {
        press(program.current.getWindow().getDecorView(), button);
    }

    /** Presses the button as a finger does, a moment after the last tap (the program ignores taps 500 ms apart or less). */
    private void press(View page, int button) {
        program.settle(600);
        View view = page.getRootView().findViewById(button);
        View inner = view.findViewById(R.id.add_item_button);
        (inner != null ? inner : view).performClick();
    }

    /** The summary confirmed, then this code (or, if null, the one the bank sent by SMS) typed on the code page. */
    private void confirmWithCode(String user, String code) {
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        press(R.id.confirmBtn);
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp(user) != null);
        type(R.id.otpCetv, code != null ? code : program.server.lastOtp(user));
        press(R.id.autority_general_transactions_step_2_step_continue_button);
    }

    /** jsmith's transfer to Mary's account, its form filled on the page "To another customer". */
    private void toMary(String amount) {
        signIn("jsmith", "Passw0rd!", "€ 2,540.75");
        openTransfer("To another customer", "SameBankTransferStep1Fragment");
        program.runUntil(p -> p.textView(CURRENT) != null);
        type(R.id.cetv_same_bank_transfer_account, "000200067890");
        type(R.id.cetv_same_bank_transfer_amount, amount);
        type(R.id.cetv_same_bank_transfer_description, "Dinner");
        press(R.id.b_same_bank_transfer_confirm);
    }

    /** After the end page, My products lists these balances. */
    private void productsShow(String... balances) {
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
        tab(R.id.nav_my_products);
        program.runUntil(p -> p.shows("MyProductsFragment") && p.screenTexts().containsAll(java.util.List.of(balances)));
    }

    /** 25.00 from mjones' current account to her holiday account: form, summary, end page; both balances change. */
    @Test
    public void betweenMyAccounts() {
        signIn("mjones", "Secret#2", "€ 815.00");
        openTransfer("Between my accounts", "OwnAccountTransferStep1Fragment");
        program.runUntil(p -> p.textView("000200067890") != null && p.textView("To account") != null);
        program.click("To account");
        program.runUntil(p -> p.shows("SingleProductChooserListFragment") && p.textView("000200044556") != null);
        program.click("000200044556");
        type(R.id.ownAccountTransferAmountEt, "25.00");
        type(R.id.ownAccountTransferDescriptionEt, "Holiday");
        press(R.id.confirmOwnAccountTransferBtn);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        assertTrue(program.screenTexts().contains("000200044556 - Holiday account"));
        press(R.id.confirmBtn);
        productsShow("790.00", "145.00");
    }

    /** jsmith sends 40.50 to Mary's account: form, summary, the SMS code, end page; the money has left the account. */
    @Test
    public void toAnotherCustomer() {
        toMary("40.50");
        confirmWithCode("jsmith", null);
        productsShow("2,500.25");
    }

    /** mjones sends 20.00 to another bank's IBAN, urgently: form, summary, the SMS code, end page; the bank takes its 5.00 urgent fee too. */
    @Test
    public void toAnotherBank() {
        signIn("mjones", "Secret#2", "€ 815.00");
        openTransfer("To another bank", "OtherBankTransferStep1Fragment");
        program.runUntil(p -> p.textView("000200067890") != null);
        type(R.id.external_transfer_iban_cetv, "DE89370400440532013000");
        type(R.id.external_transfer_amount_cetv, "20.00");
        type(R.id.external_transfer_benef_name_cetv, "Hans Muller");
        type(R.id.external_transfer_benef_Address_cetv, "Main Street 1");
        type(R.id.external_transfer_description_cetv, "Rent");
        type(R.id.external_transfer_email_cetv, "hans@example.com");
        program.textView("Urgent").performClick();
        press(R.id.external_transfer_confirm_transfer_btn);
        confirmWithCode("mjones", null);
        productsShow("790.00");
    }

    /** mjones adds John's phone number on the contacts list and sends him 15.00: form, summary, the SMS code, end page. */
    @Test
    public void toAPhoneContact() {
        signIn("mjones", "Secret#2", "€ 815.00");
        // The phone's user lets the program read and write the address book, as the page asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        openTransfer("To a phone contact", "SocialBankingContactsListFragment");
        View add = program.current.findViewById(R.id.addContactFab);
        program.runUntil(p -> add.isShown());
        add.performClick();
        program.runUntil(p -> p.shows("SocialBankingTransferAddContactFragment") && p.textView("+55") != null);
        program.click("+55");
        program.runUntil(p -> p.textView("Portugal (+351)") != null);
        program.click("Portugal (+351)");
        program.runUntil(p -> p.textView("+351") != null);
        View dialog = program.textView("+351");
        type(dialog, R.id.addContactNameEditText, "John Smith");
        type(dialog, R.id.addContactPhoneNumberEditText, "910000001");
        press(dialog, R.id.addContactContinueButton);
        program.runUntil(p -> p.shows("SocialBankingTransferStep1Fragment") && p.textView("John Smith") != null && p.textView("000200067890") != null);
        type(R.id.socialBankingTransferAmountCetv, "15.00");
        type(R.id.socialBankingTransferDescription, "Lunch");
        press(R.id.btnNextStep);
        confirmWithCode("mjones", null);
        productsShow("800.00");
    }

    /** A wrong code typed on the code page is refused; no money moves. */
    @Test
    public void aWrongCodeIsRefused() {
        toMary("40.50");
        confirmWithCode("jsmith", "000000");
        program.runUntil(p -> p.textView("The code is not valid or has expired.") != null);
        tab(R.id.nav_dashboard);
        program.runUntil(p -> p.shows("DashboardFragment") && p.textView("€ 2,540.75") != null);
    }

    /** The transfer to another customer rests on the daily limit: the bank refuses a transfer over what is left today at the summary; no money moves. */
    @Test
    public void aTransferOverTheDailyLimitIsRefused() {
        toMary("5000.01");
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        press(R.id.confirmBtn);
        program.runUntil(p -> p.textView("Please check the details before you confirm.") != null);
        program.click("OK");
        tab(R.id.nav_dashboard);
        program.runUntil(p -> p.shows("DashboardFragment") && p.textView("€ 2,540.75") != null);
    }
}
