package com.obledor.android.ebankitdemo.Private.transactionsHistory;

import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.CURRENT;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.balance;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.withPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.presenters.cart.CartCheckoutPresenter;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.features.presenters.transfer.sameBank.SameBankTransferPresenter;
import com.obledor.android.core.features.views.cart.CartCheckoutView;
import com.obledor.android.core.features.views.cart.CartTransactionsView;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView;
import com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Favourites and the cart (E13, E14, E17). */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityJobsTest {

    private SignedInSession session;
    private final SameBankTransferPresenter<SameBankTransferView> transfers = new SameBankTransferPresenter<>();
    private ViewCalls<SameBankTransferView> transferView;

    @Before
    public void signIn() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        transferView = session.attach(transfers, SameBankTransferView.class);
    }

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private static SameBankTransferInput toMary(String amount) {
        return new SameBankTransferInput(CURRENT, "0001", "000200067890", amount, "EUR", "Books", "", false, null, null);
    }

    /** Runs one of the same-bank presenter's requests and answers the operation id of its result. */
    private String transfer(Runnable request) {
        int from = transferView.count();
        request.run();
        assertEquals("onSameBankTransferSuccess", session.await(transferView, from, "onSameBankTransferSuccess", "onSameBankTransferFailed"));
        return transferView.arg("onSameBankTransferSuccess", BaseTransactionOutput.class).getOperationId();
    }

    private List<String> favourites() {
        FavoritesPresenter<FavoritesView> presenter = new FavoritesPresenter<>();
        ViewCalls<FavoritesView> view = session.attach(presenter, FavoritesView.class);
        presenter.cleanCacheCustomerFavorites();
        presenter.getFavorites(new BaseInput(7, null));
        session.await(view, "onFavoritesSuccess", "onFavoritesFailed");
        return view.arg("onFavoritesSuccess", ResponseCustomerFavorites.class).getResult().getItems().stream()
                .map(Favourite::getName).collect(Collectors.toList());
    }

    /** E13: the customer's saved favourites are listed (the move-money strip). */
    @Test
    public void favouritesAreListed() {
        assertTrue(favourites().contains("Electricity"));
    }

    /** E14: an operation saved as a favourite from its end page is listed with the others. */
    @Test
    public void anOperationSavedAsFavouriteIsListed() {
        String operation = transfer(() -> transfers.makeSameBankTransfer(withPin(toMary("12.00"), 5, "1234")));
        InsertFavoritePresenter<InsertFavoriteView> presenter = new InsertFavoritePresenter<>();
        ViewCalls<InsertFavoriteView> view = session.attach(presenter, InsertFavoriteView.class);
        // As BottomTabsController inserts it from the end page's favourite action.
        presenter.insertCustomerFavorite(new InsertFavouriteInput(8, null, operation, true, false, "Mary's books", "000200067890"));
        assertEquals("onInsertFavoriteSuccess", session.await(view, "onInsertFavoriteSuccess", "onInsertFavoriteFailed"));
        assertTrue(favourites().contains("Mary's books"));
    }

    /** E17: a transfer put in the cart is listed there, and the checkout with the PIN executes it. */
    @Test
    public void aCartCheckoutExecutesTheTransfer() {
        SameBankTransferInput carted = toMary("25.00");
        carted.setComponentTag(5);
        transfer(() -> transfers.addToCart(carted));
        assertEquals("2540.75", balance(session, CURRENT));

        CartTransactionsPresenter<CartTransactionsView> cart = new CartTransactionsPresenter<>();
        ViewCalls<CartTransactionsView> list = session.attach(cart, CartTransactionsView.class);
        cart.getCartTransactions(new CartTransactionsPresenterGetCartInput(14, null, null, null, null, null, null, null, null, null, null));
        session.await(list, "onGetCartTransactionsSuccess", "onGetCartTransactionsFailed");
        List<CartTransactionItem> items = list.arg("onGetCartTransactionsSuccess", ResponseCartTransactions.class).getResult().getTransactionsAvailable();
        assertEquals(1, items.size());

        CartCheckoutPresenter<CartCheckoutView> checkout = new CartCheckoutPresenter<>();
        ViewCalls<CartCheckoutView> done = session.attach(checkout, CartCheckoutView.class);
        // As TransactionsCartManagerFragment checks out the chosen items with the credentials step's values.
        checkout.cartCheckout(new CartCheckoutPresenterInput(15, null, "35", "1234", null, null, null, null, null,
                Collections.singletonList(items.get(0).getCartTransactionItemId())));
        assertEquals("onCartCheckoutSuccess", session.await(done, "onCartCheckoutSuccess", "onCartCheckoutFailed"));
        List<CartProcessItem> processed = done.arg("onCartCheckoutSuccess", CartCheckoutPresenterOutput.class).getCartProcessItems();
        assertTrue(processed.get(0).getExecuted());
        assertEquals("2515.75", balance(session, CURRENT));
    }
}
