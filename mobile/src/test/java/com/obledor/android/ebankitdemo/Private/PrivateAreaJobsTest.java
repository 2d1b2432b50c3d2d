package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Private.cards.creditCards.CreditCardsTransactionsFragment;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** The private area from the signed-in shell: its tabs, menus and the customer's products. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateAreaJobsTest {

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

    /** Taps a bottom tab (a second tap on the selected one goes back to the tab's first page) and waits for the page. */
    private void tab(int id, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(id);
        program.runUntil(p -> p.shows(page));
    }

    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    /** The five tabs open their pages; personal activity and more list the session's menus. */
    @Test
    public void theFiveTabsOpenTheirPages() {
        tab(R.id.nav_my_products, "MyProductsFragment");
        tab(R.id.nav_move_money, "MoveMoneyFragment");
        tab(R.id.nav_personal_activity, "MyActivityFragment");
        program.runUntil(p -> shows("Operations history", "Scheduled operations", "My pending operations"));
        tab(R.id.nav_more, "MoreFragment");
        program.runUntil(p -> shows("My profile", "Messages", "Settings", "Loan simulator"));
        tab(R.id.nav_dashboard, "DashboardFragment");
        assertTrue(shows("Current account", "€ 2,540.75"));
    }

    /** Opens a product from My products (its row) and waits for its page. */
    private void openProduct(String row, String page) {
        tab(R.id.nav_my_products, "MyProductsFragment");
        program.runUntil(p -> p.textView(row) != null);
        program.click(row);
        program.runUntil(p -> p.shows(page));
    }

    /** Shows the product page's movements (its second tab) and waits for them. */
    private void movements(String... texts) {
        program.click("Transactions");
        program.runUntil(p -> shows(texts));
    }

    /** My products groups the customer's products by type, with their balances. */
    @Test
    public void myProductsListsTheProductsByType() {
        tab(R.id.nav_my_products, "MyProductsFragment");
        program.runUntil(p -> shows("Current accounts", "Current account", "Dollar account", "Savings accounts", "Credit cards",
                "Loans", "Home loan", "-85,000.00", "Prepaid cards"));
    }

    /** A current account's details (IBAN, balances) and its movements. */
    @Test
    public void aCurrentAccountShowsItsDetailsAndMovements() {
        openProduct("Current account", "CurrentAccountsContainerFragment");
        program.runUntil(p -> shows("IBAN", "PT50 0001 0000 0001 2345 0000 1"));
        assertTrue(shows("Available balance", "€ 2,540.75", "Main Street Branch"));

        movements("Grocery store", "€ -64.20", "Salary", "€ 2,100.00", "Cash withdrawal");
    }

    /** A savings account's terms (start, maturity, rate), value and movements. */
    @Test
    public void aSavingsAccountShowsItsTermsAndMovements() {
        openProduct("Savings account", "SavingAccountsContainerFragment");
        program.runUntil(p -> shows("Interest rate", "1.50 %"));
        assertTrue(shows("000100054321", "Settlement days", "30", "€ 10,000.00"));

        movements("Interest", "€ 12.50", "Transfer from current account", "€ 500.00");
    }

    /** A loan's details (capital borrowed and outstanding, rate) and its instalments. */
    @Test
    public void aLoanShowsItsCapitalAndInstalments() {
        openProduct("Home loan", "LoanAccountsContainerFragment");
        program.runUntil(p -> shows("Amount borrowed", "€ 120,000.00", "Outstanding capital", "€ 85,000.00"));
        assertTrue(shows("Interest rate", "3.10 %"));

        movements("Monthly instalment", "€ 450.00");
    }

    /** A credit card's limits and statement, and its movements. */
    @Test
    public void aCreditCardShowsItsLimitsAndMovements() {
        openProduct("Credit card", "CreditCardsContainerFragment");
        program.runUntil(p -> shows("Credit limit", "€ 3,000.00", "Available credit", "€ 2,687.60"));
        assertTrue(shows("Statement balance", "€ 312.40", "JOHN SMITH"));

        movements("Airline tickets", "€ -280.00", "Bookshop", "€ -32.40");
    }

    /** A movement tapped while a pull to refresh is on its way leaves the movements shown. */
    @Test
    public void aCreditCardMovementTappedWhileRefreshingKeepsThePage() {
        openProduct("Credit card", "CreditCardsContainerFragment");
        movements("Airline tickets", "Bookshop");
        program.fragment(CreditCardsTransactionsFragment.class).onRefresh();
        program.click("Airline tickets");
        program.runUntil(p -> shows("Airline tickets", "Bookshop"));
    }

    /** A debit card's details (its account); the stand-in's card has no movements, which its page says. */
    @Test
    public void aDebitCardShowsItsDetailsAndMovements() {
        openProduct("Debit card", "DebitCardsContainerFragment");
        program.runUntil(p -> shows("Name on card", "JOHN SMITH", "Card number", "************2222", "Account", "000100012345"));

        movements("No movements");
    }

    /** A card number whose first digits come again further on is masked as any other, its last four shown. */
    @Test
    public void aCardNumberWithRepeatedDigitsKeepsItsLastFour() {
        assertEquals("************4444", StringUtils.maskValue("5555555555554444"));
    }

    /** A prepaid card's details and movements. */
    @Test
    public void aPrepaidCardShowsItsDetailsAndMovements() {
        openProduct("Prepaid card", "PrepaidCardsContainerFragment");
        program.runUntil(p -> shows("Card number", "************6666", "Balance", "150.00"));

        movements("Museum tickets", "€ -24.00");
    }

    /** The dashboard's profile picture (the toolbar's navigation button) opens my profile with its menu. */
    @Test
    public void theProfilePictureOpensMyProfile() {
        androidx.appcompat.widget.Toolbar toolbar = program.current.findViewById(R.id.navigation_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        program.runUntil(p -> p.shows("MyProfileFragment") && shows("John Smith", "Security", "My accounts", "Notifications"));
    }

    /** Back on the dashboard asks to end the session; confirming logs out to the pre-login page. */
    @Test
    public void backOnTheDashboardLogsOut() {
        program.current.onBackPressed();
        program.runUntil(p -> shows("Leave your session", "Do you want to end your session?"));

        program.click("Log out");
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
    }

    /** Ten minutes without a touch end the session: the program goes back to the pre-login page and says so. */
    @Test
    public void tenIdleMinutesLogOut() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));

        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment") && shows("Something went wrong", "Mobile Banking"));
    }

    /** The dashboard lists the latest operations, newest first, over all the customer's products. */
    @Test
    public void theDashboardListsTheLatestOperations() {
        program.runUntil(p -> shows("Account movement - Grocery store", "€ 64.20", "Account movement - Airline tickets", "€ 280.00"));
        List<String> texts = program.screenTexts();
        assertTrue(texts.indexOf("Account movement - Grocery store") < texts.indexOf("Account movement - Salary"));
    }
}
