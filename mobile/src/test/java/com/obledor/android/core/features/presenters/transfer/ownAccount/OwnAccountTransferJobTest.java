package com.obledor.android.core.features.presenters.transfer.ownAccount;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.features.views.transfer.ownAccount.OwnAccountTransferView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.math.BigDecimal;

import java.util.HashMap;
import java.util.Map;

/** E1 (issue 20): an own-account transfer through the program's presenter, confirmed with the PIN, moves the money. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OwnAccountTransferJobTest {

    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    @Test
    public void ownTransferChangesBothBalances() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        OwnAccountTransferPresenter<OwnAccountTransferView> presenter = new OwnAccountTransferPresenter<>();
        ViewCalls<OwnAccountTransferView> view = session.attach(presenter, OwnAccountTransferView.class);
        OwnAccountTransferInput input = new OwnAccountTransferInput("000100012345", null, "000100054321", "100.5", "EUR",
                "To savings", "", true, null, null);
        input.setComponentTag(7);
        input.setCredentialType("PIN");
        input.setTokenValue("1234");

        presenter.makeOwnAccountTransfer(input);

        assertEquals("onOwnAccountTransferSuccess", session.await(view, "onOwnAccountTransferSuccess", "onOwnAccountTransferFailed"));
        // The program drops its cached products after a transfer (RefreshAccounts) and lists them again.
        Map<String, BigDecimal> balances = balances();
        assertEquals(new BigDecimal("2440.25"), balances.get("000100012345"));
        assertEquals(new BigDecimal("10100.50"), balances.get("000100054321"));
    }

    private Map<String, BigDecimal> balances() {
        ProductsPresenter<ProductsView> products = new ProductsPresenter<>();
        ViewCalls<ProductsView> view = session.attach(products, ProductsView.class);
        products.cleanCacheProducts();
        products.getProducts(new ProductsInput(8, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, true, null));
        session.await(view, "onGetProductsSuccess");
        Map<String, BigDecimal> balances = new HashMap<>();
        for (CustomerProduct p : view.arg("onGetProductsSuccess", ResponseCustomerProducts.class).getResult().getListCustomerProducts()) {
            balances.put(p.getNumber(), new BigDecimal(p.getBalance()));
        }
        return balances;
    }
}
