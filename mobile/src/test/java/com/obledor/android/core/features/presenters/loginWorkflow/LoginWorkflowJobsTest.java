package com.obledor.android.core.features.presenters.loginWorkflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;
import java.util.stream.Collectors;

/** B1 / B5 and the presenters' round trip: the login workflow and the products presenter against the stand-in bank. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginWorkflowJobsTest {

    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private ViewCalls<ProductsView> listProducts() {
        ProductsPresenter<ProductsView> products = new ProductsPresenter<>();
        ViewCalls<ProductsView> view = session.attach(products, ProductsView.class);
        products.getProducts(new ProductsInput(1, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, true, null));
        session.await(view, "onGetProductsSuccess", "onGetProductsFailed");
        return view;
    }

    /** A presenter's request reaches the bank and its answer comes back through Moxy: here the bank's error, shown as ErrorObj. */
    @Test
    public void productsBeforeSignInShowTheBanksError() {
        session = SignedInSession.start();

        ViewCalls<ProductsView> view = listProducts();

        ErrorObj error = (ErrorObj) view.last("onGetProductsFailed")[1];
        assertEquals("Your session has expired. Please sign in again.", error.getMessage());
    }

    /** B1 / B5: signing in through the workflow (identity server, login, profile) and the customer's products are listed. */
    @Test
    public void signInListsTheCustomersProducts() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");

        ViewCalls<ProductsView> view = listProducts();

        List<String> numbers = view.arg("onGetProductsSuccess", ResponseCustomerProducts.class).getResult()
                .getListCustomerProducts().stream().map(CustomerProduct::getNumber).collect(Collectors.toList());
        assertTrue(numbers.toString(), numbers.containsAll(List.of("000100012345", "000100054321", "5412000033334444")));
    }

    /** B6: a customer with two contracts picks the business one and sees its products. */
    @Test
    public void choosingAProfileShowsItsProducts() {
        session = SignedInSession.start();
        assertEquals(LoginWorkflowScreenType.SELECT_PROFILE, session.signInUntilChoice("ajohnson", "Anne#2024").getLoginWorkflowScreenType());
        UserProfile business = SessionInformation.getSingleton().getUserProfiles().stream()
                .filter(p -> p.getContractNumber() == 13002).findFirst().orElseThrow();

        LoginWorkflowOutput chosen = session.step(LoginWorkflowScreenType.SELECT_PROFILE, new SelectProfileInput(1, null, business));

        assertEquals(LoginWorkflowScreenType.DASHBOARD, chosen.getLoginWorkflowScreenType());
        List<String> numbers = listProducts().arg("onGetProductsSuccess", ResponseCustomerProducts.class).getResult()
                .getListCustomerProducts().stream().map(CustomerProduct::getNumber).collect(Collectors.toList());
        assertEquals(List.of("000300022222", "5412000077778888"), numbers);
    }

    /** B1: a wrong password gets the program's error (the identity server's refusal, code 29). */
    @Test
    public void aWrongPasswordGetsTheProgramsError() {
        session = SignedInSession.start();
        try {
            session.signInUntilChoice("jsmith", "wrong");
            throw new IllegalStateException("signed in with a wrong password");
        } catch (SignedInSession.LoginFailed failed) {
            assertEquals("29", failed.error.getCode());
            assertEquals("The user name or the password is not correct", failed.error.getMessage());
        }
    }
}
