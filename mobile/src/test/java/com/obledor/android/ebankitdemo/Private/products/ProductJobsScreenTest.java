/*
 * Checks the signed-in product screens, with a fresh session per test that setup signs in to the
 * dashboard and teardown closes. Two tests drive screens by navigating and tapping visible text,
 * then wait on runUntil predicates that pair a page's class name with texts on screen. One test
 * calls the integrated-position presenter through a recording view and reads its output directly.
 * The last test puts the financial overview in the dashboard's place and records the labels its
 * chart draws. The session and program fields are set in setup, and the shows helper reads them.
 */
package com.obledor.android.ebankitdemo.Private.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionGroupObject;
import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;
import com.obledor.android.core.features.presenters.openBanking.GetBankPresenter;
import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView;
import com.obledor.android.core.features.views.openBanking.ConnectToBankView;
import com.obledor.android.core.features.views.openBanking.GetBankView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;
import com.obledor.android.ebankitdemo.Private.OpenBankingJobsTest;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.dashboard.DashboardFragment;
import com.obledor.android.ebankitdemo.Private.financialOverview.FinancialOverviewFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Products, signed in from the start: a loan's payment plan, an account of another bank, the financial overview. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductJobsScreenTest {

    /**
     * Passed as the tag of this class's presenter inputs and to the other-bank connection helper.
     */
    private static final int TAG = 85;
    private SignedInSession session;
    private StartedProgram program;

    /**
     * Runs before every test, so each test body starts from a newly started program already on the
     * dashboard.
     */
    @Before
    public void signInToTheDashboard() {
        session = SignedInSession.start();
        program = session.program;
        program.signInToTheDashboard();
    }

    @After
    public void tearDown() {
        // The null check covers a setup that failed before the session was assigned, so teardown
        // does not throw a second error over the first.
        if (session != null) session.close();
    }

    /**
     * True when every given text is somewhere among the screen's texts, in any order; with no
     * arguments it is true, because an empty list is contained in any list.
     */
    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    /** The payment plan (page registered for the loan menu that goes to it): the loan's instalments, paid and to come. */
    @Test
    public void aLoansPaymentPlanListsItsInstalments() {
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.LOANS_PAYMENT_PLAN_PAGE_TAG, null, null,
                new PageData(null, null, "000300099999", null, null));
        // Inside the lambda, p.shows is given a page's class name, while the class's own shows
        // checks the texts on screen; both must hold before the click below.
        program.runUntil(p -> p.shows("LoanAccountsPaymentPlanFragment") && shows("Home loan", "000300099999", "Instalment", "€ 512.42"));
        // The first (last year's) instalment opens its details: paid.
        program.click("Instalment");
        // The details page must show the same amount as the list row, plus the paid status.
        program.runUntil(p -> p.shows("GenericDetailsFragment") && shows("€ 512.42", "Paid"));
    }

    /** The other bank's account is among my products with its details and transactions; removed, it is gone. */
    @Test
    public void anAssociatedAccountShowsItsTransactionsAndIsRemoved() throws Exception {
        // The other bank is connected before the products tab is opened, so the tab's first load
        // already has the account.
        OpenBankingJobsTest.connectAnotherBank(session, TAG);
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_my_products);
        // "(1)" is the count next to the section title; "1-0" is the label of the associated
        // account's row.
        program.runUntil(p -> shows("Associated accounts", "(1)", "1-0", "300.72"));
        program.click("1-0");
        program.runUntil(p -> p.shows("AssociatedAccountContainerFragment") && shows("DE76656518544056201936", "300.72 EUR"));
        // The tab is found by its string resource, so the click follows the app's own wording for
        // the transactions tab.
        program.click(program.current.getString(R.string.Account_TransactionsTab));
        program.runUntil(p -> p.shows("AssociatedAccountTransactionsFragment") && shows("€ -25.70", "€ -150.07"));

        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_my_products);
        // Returning to the products tab rebuilds the list, so the row is looked up again rather
        // than reused from before the details page.
        program.runUntil(p -> p.shows("MyProductsFragment") && p.textView("1-0") != null);
        // The text view is inside the row, so the loop below walks up its parents until it reaches
        // the view that holds the options button.
        View row = program.textView("1-0");
        while (row.findViewById(R.id.associatedHolderOtherOptionsIb) == null) row = (View) row.getParent();
        row.findViewById(R.id.associatedHolderOtherOptionsIb).performClick();
        // Each menu entry and confirmation button appears only after the previous tap, so each one
        // is waited for before it is clicked.
        program.runUntil(p -> p.textView(p.current.getString(R.string.remove_dialog_negative_btn)) != null);
        program.click(program.current.getString(R.string.remove_dialog_negative_btn));
        program.runUntil(p -> p.textView(p.current.getString(R.string.remove_associated_account_button)) != null);
        program.click(program.current.getString(R.string.remove_associated_account_button));
        // The count must drop to "(0)" and the row label must be gone; either one alone could pass
        // while a stale list is still shown.
        program.runUntil(p -> shows("Associated accounts", "(0)") && p.textView("1-0") == null);
    }

    /** The financial overview sums the customer's assets and liabilities per currency. */
    @Test
    public void theFinancialOverviewSumsAssetsAndLiabilities() {
        // No screen is involved here: the presenter is attached to a view that records its calls,
        // and the test reads the output the view receives.
        IntegratedPositionPresenter<IntegratedPositionView> presenter = new IntegratedPositionPresenter<>();
        ViewCalls<IntegratedPositionView> view = session.attach(presenter, IntegratedPositionView.class);
        presenter.getOverallIntegratedPosition(new BaseInput(TAG, null));
        // The first value returned by expect is cast to the output that the success callback
        // carries.
        IntegratedPositionOutput output = (IntegratedPositionOutput) session.expect(view, "onGetIntegratedPositionSuccess", "onGetIntegratedPositionFailed")[0];
        List<IntegratedPositionGroupObject> groups = output.getIntegratedPositionObject().getCurrencyGroups();
        // Group 0 is EUR and group 1 is a second currency, so the list has at least two groups.
        assertEquals("EUR", groups.get(0).getCurrency());
        // Current, savings and prepaid card; the credit card's statement and the loan.
        assertEquals(new BigDecimal("12690.75"), groups.get(0).getTotalAssetsValue());
        assertEquals(new BigDecimal("85312.40"), groups.get(0).getTotalLiabilitiesValue());
        assertEquals(3, groups.get(0).getAssets().size());
        assertEquals(new BigDecimal("830.10"), groups.get(1).getTotalAssetsValue());

        // Opened again on the same presenter (the screen made anew), each currency is listed once.
        int count = groups.size();
        // The number of calls recorded so far is passed to the second expect, so it can look past
        // the first run's success call.
        int from = view.count();
        presenter.getOverallIntegratedPosition(new BaseInput(TAG, null));
        output = (IntegratedPositionOutput) session.expect(view, from, "onGetIntegratedPositionSuccess", "onGetIntegratedPositionFailed")[0];
        // If the second load appended groups to the first, the two groups read above would become
        // four, and this size check would fail.
        assertEquals(count, output.getIntegratedPositionObject().getCurrencyGroups().size());
    }

    /** The financial overview page (no menu of jsmith's opens it: in the dashboard's place): the total chart's slices show each side's share of the whole. */
    @Test
    public void theFinancialOverviewChartShowsEachSidesShare() {
        // The dashboard's container id is reused, so the overview takes the dashboard's place in
        // the same layout.
        Fragment dashboard = program.fragment(DashboardFragment.class);
        dashboard.getParentFragmentManager().beginTransaction().replace(dashboard.getId(), FinancialOverviewFragment.newInstance()).commit();
        // The wait also requires the chart to have data, because drawing an empty chart would
        // record no slice labels.
        program.runUntil(p -> p.shows("FinancialOverviewFragment") && ((PieChart) p.current.findViewById(R.id.assets_piechart)).getData() != null);
        List<String> drawn = new ArrayList<>();
        View chart = program.current.findViewById(R.id.assets_piechart);
        // The bitmap only gives the canvas a surface of the chart's size; the subclass below
        // records the text instead of painting it.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only this drawText overload is captured, and texts are stored in drawing order,
                // which the exact list comparison relies on.
                drawn.add(text);
            }
        });
        // EUR: assets 12,690.75 and liabilities 85,312.40.
        assertEquals(List.of("12.9 %", "87.1 %"), drawn);
    }
}
