package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.core.features.presenters.loanProducts.LoanProductsPresenter;
import com.obledor.android.core.features.presenters.loanSimulation.LoanSimulationPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.savingConstitution.SavingConstitutionPresenter;
import com.obledor.android.core.features.views.accountPersonalization.AccountPersonalizationView;
import com.obledor.android.core.features.views.exchanges.ExchangesView;
import com.obledor.android.core.features.views.loanProducts.LoanProductsView;
import com.obledor.android.core.features.views.loanSimulation.LoanSimulationView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.features.views.savingConstitution.SavingConstitutionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.input.loanProducts.LoanProductInput;
import com.obledor.android.core.model.input.loanSimulation.MakeLoanSimulationInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Date;
import java.util.List;

/** H3, H4, H5/H6, J15: term deposits, loan simulation, exchange rates and account names through the program's presenters, signed in. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingsLoansJobsTest {

    private static final int TAG = 79;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private List<CustomerProduct> products() {
        ProductsPresenter<ProductsView> presenter = new ProductsPresenter<>();
        ViewCalls<ProductsView> view = session.attach(presenter, ProductsView.class);
        presenter.cleanCacheProducts();
        presenter.getProducts(new ProductsInput(TAG, null, null, null, true, null));
        return ((ResponseCustomerProducts) session.expect(view, "onGetProductsSuccess", "onGetProductsFailed")[0]).getResult().getListCustomerProducts();
    }

    /** H3: a term deposit opened from the current account is among the products, and the money left the account. */
    @Test
    public void anOpenedTermDepositIsAmongTheProducts() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        SavingConstitutionPresenter<SavingConstitutionView> presenter = new SavingConstitutionPresenter<>();
        ViewCalls<SavingConstitutionView> view = session.attach(presenter, SavingConstitutionView.class);
        presenter.getSavingProducts(new BaseInput(TAG, null));
        SavingProduct product = ((ResponseSavingProductsImage) session.expect(view, "onGetSavingProductsSuccess", "onGetSavingProductsFailed")[0])
                .getResult().getProducts().get(0);
        int from = view.count();
        // As step 1 asks for the rates of the chosen product.
        presenter.getInterestRates(new InterestRatesInput(TAG, null, product.getName(), product.getComponent()));
        SavingInterestRate rate = ((ResponseCustomerInterestRates) session.expect(view, from, "onGetInterestRatesSuccess", "onGetInterestRatesFailed")[0])
                .getResult().getInterests().get(0);

        NewTermDepositInput input = new NewTermDepositInput(product.getName(), product.getProductDescription(), "000100012345", "1000",
                "EUR", rate.getNumberOfDaysAt(), "d", "0", Boolean.FALSE, "2026-12-17", Boolean.FALSE, rate.getInterestRate(), "0", null);
        input.setComponentTag(TAG);
        input.setCredentialType(String.valueOf(CredentialType.PASSWORD.getTypeId()));
        input.setTokenValue("Passw0rd!");
        from = view.count();
        presenter.makeNewSaving(input);
        session.expect(view, from, "onCreateSavingSuccess", "onCreateSavingFailed");

        boolean listed = false;
        for (CustomerProduct p : products()) {
            listed |= product.getProductTitle().equals(p.getName()) && "1000.00".equals(p.getBalance());
            if ("000100012345".equals(p.getNumber())) assertEquals("1540.75", p.getBalance());
        }
        assertTrue(listed);
    }

    /** H4: a loan simulation of a listed product gives its instalment plan. */
    @Test
    public void aLoanSimulationGivesTheInstalments() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        LoanProductsPresenter<LoanProductsView> products = new LoanProductsPresenter<>();
        ViewCalls<LoanProductsView> list = session.attach(products, LoanProductsView.class);
        products.getLoanProductList(new LoanProductInput(TAG, null, null, "EUR"));
        @SuppressWarnings("unchecked")
        LoanProduct personal = ((List<LoanProduct>) session.expect(list, "onGetLoanProductListSuccess", "onGetLoanProductListFailed")[0]).get(0);

        LoanSimulationPresenter<LoanSimulationView> presenter = new LoanSimulationPresenter<>();
        ViewCalls<LoanSimulationView> view = session.attach(presenter, LoanSimulationView.class);
        presenter.makeLoanSimulation(new MakeLoanSimulationInput(TAG, null, personal.getLoanTypeId(), personal.getCurrencyId(),
                personal.getProductId(), null, 10000f, 24, "M", 0, 0f, 0f, 0f, new Date(), 0));
        ResponseLoanSimulation simulation = (ResponseLoanSimulation) session.expect(view, "onLoanSimulationSuccess", "onLoanSimulationFailed")[0];
        assertEquals(24, simulation.getResult().getLoanPayments().size());
        // 10,000 EUR over 24 months at the product's 7.50 %.
        assertEquals("450.00", simulation.getResult().getLoanPayments().get(0).getPaymentValue());
    }

    /** H4: an amount outside the product's limits is refused with the bank's message. */
    @Test
    public void aLoanAmountOutOfLimitsIsRefused() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        LoanSimulationPresenter<LoanSimulationView> presenter = new LoanSimulationPresenter<>();
        ViewCalls<LoanSimulationView> view = session.attach(presenter, LoanSimulationView.class);
        presenter.makeLoanSimulation(new MakeLoanSimulationInput(TAG, null, "1", "EUR", "LP1", null, 500f, 24, "M", 0, 0f, 0f, 0f, new Date(), 0));
        session.await(view, "onLoanSimulationSuccess", "onLoanSimulationFailed");
        assertEquals("The amount must be between 1000 and 50000 EUR.", view.last("onLoanSimulationFailed")[0]);
    }

    /** H5, H6: the rates of one currency against the base currency, as the converter asks for them. */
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

    /** J15: an account renamed on the customise-accounts page shows its new name among the products. */
    @Test
    public void aRenamedAccountShowsItsNewName() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        AccountPersonalizationPresenter<AccountPersonalizationView> presenter = new AccountPersonalizationPresenter<>();
        ViewCalls<AccountPersonalizationView> view = session.attach(presenter, AccountPersonalizationView.class);
        // As the edit page sends the typed name with the account's default and visible flags.
        presenter.makeAccountPersonalization(new AccountPersonalizationInput(TAG, null, "Holiday money", "000100054321", false, true));
        session.expect(view, "onAccountPersonalizationSuccess", "onAccountPersonalizationFailed");
        String name = null;
        for (CustomerProduct p : products()) if ("000100054321".equals(p.getNumber())) name = p.getName();
        assertEquals("Holiday money", name);
    }
}
