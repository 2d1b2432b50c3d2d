package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.core.features.views.exchanges.ExchangesView;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayDeque;
import java.util.List;

/**
 * A term deposit, a loan simulation and an account renamed, on their pages from the signed-in shell; the exchange rates
 * through the program's presenter (no menu, tab or link reaches the exchange pages: EXCHANGE_RATES is not registered).
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingsLoansJobsTest {

    private static final int TAG = 79;
    private StartedProgram program;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (program != null) program.close();
        if (session != null) session.close();
    }

    /** The program from its launcher, jsmith signed in to the dashboard. */
    private void signIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
    }

    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    /** Taps a bottom tab and waits for its page. */
    private void tab(int id, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(id);
        program.runUntil(p -> p.shows(page));
    }

    /** The More menu's entry, then its page. */
    private void fromMore(String entry, String page) {
        tab(R.id.nav_more, "MoreFragment");
        program.runUntil(p -> p.textView(entry) != null);
        program.click(entry);
        program.runUntil(p -> p.shows(page));
    }

    /** The view with this id in the card (or row) that shows the text. */
    private View inCardOf(String text, int id) {
        View card = program.textView(text);
        while (card.findViewById(id) == null) card = (View) card.getParent();
        return card.findViewById(id);
    }

    /** The view of the shown fragment of this class, on the screen or on a dialog over it. */
    private View page(String fragment) {
        ArrayDeque<FragmentManager> managers = new ArrayDeque<>(List.of(((FragmentActivity) program.current).getSupportFragmentManager()));
        while (!managers.isEmpty())
            for (Fragment f : managers.poll().getFragments()) {
                if (f.isAdded() && f.getClass().getSimpleName().equals(fragment)) return f.getView();
                managers.add(f.getChildFragmentManager());
            }
        throw new AssertionError(fragment + " is not on " + program.screens());
    }

    /** Taps an Ebk button (its inner button takes the click). */
    private void press(View button) {
        button.findViewById(R.id.add_item_button).performClick();
    }

    /** New term deposit, Subscribe on Flexible deposit, 500 for 364 days, up to the summary. */
    private void toTheDepositsSummary() {
        signIn();
        // The phone's user lets the program read the SMS code.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECEIVE_SMS);
        fromMore("New term deposit", "SavingConstitutionListFragment");
        program.runUntil(p -> p.textView("Flexible deposit") != null);
        inCardOf("Flexible deposit", R.id.btSubscribe).performClick();
        program.runUntil(p -> p.shows("GenericChooserFragment") && p.textView("000100012345") != null);
        program.current.findViewById(R.id.savingInterestRateChooser).performClick();
        program.runUntil(p -> p.textView("364 days") != null);
        program.click("364 days");
        ((EbkEditTextView) program.current.findViewById(R.id.termDepositAmountCetv)).setText("500");
        program.runUntil(p -> p.textView("5.48 EUR") != null);
        program.current.findViewById(R.id.confirmNewSavingBtn).performClick();
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
    }

    /** New term deposit, Subscribe on Flexible deposit, 500 at a rate chosen, summary, SMS code, end page; My products shows it. */
    @Test
    public void aTermDepositOpensFromItsPages() {
        toTheDepositsSummary();
        assertTrue(shows("Flexible deposit", "000100012345 - Current account", "1.10%", "€ 500.00"));
        press(program.current.findViewById(R.id.confirmBtn));
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        ((EbkEditTextView) program.current.findViewById(R.id.otpCetv)).setText(program.server.lastOtp("jsmith"));
        press(program.current.findViewById(R.id.autority_general_transactions_step_2_step_continue_button));
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));

        tab(R.id.nav_my_products, "MyProductsFragment");
        program.runUntil(p -> shows("Flexible deposit", "500.00", "2,040.75"));
    }

    /** The summary counts the deposit's term in days, as the rate was chosen and as the term is sent. */
    @Test
    public void theDepositsSummaryCountsItsTermInDays() {
        toTheDepositsSummary();
        assertTrue(shows("Days to maturity", "364 days"));
    }

    /** Types a value of the simulation (its row: amount, period) in the row's field. */
    private void typeRow(int row, String value) {
        RecyclerView rows = page("LoanCalculationCalculateRatesFragment").findViewById(R.id.ratesDataRv);
        ((EditText) rows.getChildAt(row).findViewById(R.id.value)).setText(value);
    }

    /** More, My profile, My accounts: the Dollar account's edit page. */
    private void openTheDollarAccountsPage() {
        fromMore("My profile", "MyProfileFragment");
        program.runUntil(p -> p.textView("My accounts") != null);
        program.click("My accounts");
        program.runUntil(p -> p.shows("CustomizeAccountsFragment") && p.textView("Dollar account") != null);
        program.click("Dollar account");
        program.runUntil(p -> p.shows("CustomizeAccountEditProductFragment") && p.textView("000100077777") != null);
    }

    /** Loan simulator, from More, lists the loan products; Calculate rate on Personal loan opens its rates page. */
    private void openPersonalLoanRates() {
        fromMore("Loan simulator", "LoanCalculationListScreenFragment");
        program.runUntil(p -> shows("Personal loan", "Car loan", "Home loan"));
        inCardOf("Personal loan", R.id.calculateRatesBt).performClick();
        program.runUntil(p -> p.shows("LoanCalculationCalculateRatesFragment") && p.textView("Period") != null);
    }

    /**
     * Loan simulator lists the loan products; Calculate rate on Personal loan: an amount under its limits is refused
     * with the bank's message, then 10,000 over 24 months shows the monthly instalment.
     */
    @Test
    public void aLoanSimulationShowsItsInstalments() {
        signIn();
        openPersonalLoanRates();
        typeRow(0, "500");
        typeRow(1, "24");
        page("LoanCalculationCalculateRatesFragment").findViewById(R.id.btnCalculate).performClick();
        program.runUntil(p -> p.textView("The amount must be between 1000 and 50000 EUR.") != null);

        typeRow(0, "10000");
        page("LoanCalculationCalculateRatesFragment").findViewById(R.id.btnCalculate).performClick();
        // 10,000 EUR over 24 months at the product's 7.50 %.
        program.runUntil(p -> p.shows("GenericDetailsFragment") && shows("€ 10,000.00", "€ 450.00 Monthly", "7.5%"));
    }

    /** A period under Personal loan's minimum of 12 months is refused on the page, with the minimum in months. */
    @Test
    public void aPeriodUnderTheMinimumIsRefusedInMonths() {
        signIn();
        openPersonalLoanRates();
        typeRow(0, "10000");
        typeRow(1, "6");
        page("LoanCalculationCalculateRatesFragment").findViewById(R.id.btnCalculate).performClick();
        program.runUntil(p -> p.textView("The period is below the minimum 12 Months") != null);
    }

    /**
     * On Personal loan (1,000 to 50,000 EUR, in steps of 5,000), the amount's slider moved to 1,200 stops at the
     * minimum, 1,000.
     */
    @Test
    public void theAmountSliderStopsAtTheMinimum() {
        signIn();
        openPersonalLoanRates();
        View amount = ((RecyclerView) page("LoanCalculationCalculateRatesFragment").findViewById(R.id.ratesDataRv)).getChildAt(0);
        ((SeekBar) amount.findViewById(R.id.loanCalculationSeekbar)).setProgress(1200);
        assertEquals("1000", ((EditText) amount.findViewById(R.id.value)).getText().toString());
    }

    /** My profile, My accounts, an account opened there and renamed, saved: My products shows the new name. */
    @Test
    public void aRenamedAccountShowsItsNewName() {
        signIn();
        openTheDollarAccountsPage();
        ((EbkEditTextView) program.current.findViewById(R.id.input_edit_text)).setText("Holiday money");
        press(program.current.findViewById(R.id.save_button));
        program.runUntil(p -> !p.shows("CustomizeAccountEditProductFragment") && p.textView("Holiday money") != null);

        tab(R.id.nav_my_products, "MyProductsFragment");
        program.runUntil(p -> shows("Holiday money", "000100077777"));
    }

    /** My accounts: the Dollar account hidden on its page, the app left in the background and back, saved: it stays hidden. */
    @Test
    public void anAccountHiddenBeforeTheAppWentToTheBackgroundIsSavedHidden() {
        signIn();
        openTheDollarAccountsPage();
        program.current.findViewById(R.id.visibility_toggle).performClick();
        program.toTheBackgroundAndBack();
        press(program.current.findViewById(R.id.save_button));
        program.runUntil(p -> !p.shows("CustomizeAccountEditProductFragment") && p.textView("Dollar account") != null);
        program.click("Dollar account");
        program.runUntil(p -> p.shows("CustomizeAccountEditProductFragment") && p.textView("000100077777") != null);
        assertFalse(((Checkable) program.current.findViewById(R.id.visibility_toggle)).isChecked());
    }

    /** An account kept off the dashboard stays off it when its page in My accounts is opened, before any save. */
    @Test
    public void anAccountKeptOffTheDashboardStaysOffWhenItsPageIsOnlyOpened() {
        signIn();
        DataCacheData.setAccountDashboardVisibility("000100077777", false);
        openTheDollarAccountsPage();
        assertEquals(false, DataCacheData.getAccountDashboardVisibility().get("000100077777"));
    }

    /** The rates of one currency against the base currency, as the converter asks for them. */
    @Test
    public void theExchangeRateOfACurrencyIsListed() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ExchangesPresenter<ExchangesView> presenter = new ExchangesPresenter<>();
        ViewCalls<ExchangesView> view = session.attach(presenter, ExchangesView.class);
        presenter.getExchanges(new ExchangesInput(TAG, null, "EUR", "2026-12-17", "USD", null));
        List<Exchange> rates = ((ResponseExchanges) session.expect(view, "onGetExchangesSuccess", "onGetExchangesFailed")[0]).getResult().getExchanges();
        assertEquals(1, rates.size());
        assertEquals("USD", rates.get(0).getCurrency());
        assertTrue(rates.get(0).getExchangeBuy() > 0 && rates.get(0).getExchangeSell() > 0);
    }
}
