/*
 * Exercises LoyaltyCardsPresenter directly, with no pages: a signed-in session attaches the
 * presenter to a recording of its view. Each step calls a presenter method and then reads the
 * callbacks the recording captured. Every input carries the same TAG. The listed helper turns the
 * last list callback into card names, so the first test can compare lists of names after an add
 * and after a delete.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.core.features.views.loyaltyCards.LoyaltyCardsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoryByCategoryIdInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardsManagementInput;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Loyalty cards kept on the phone, through the program's presenter (the More menu shows the row disabled, and
 * the pages' toolbar is the legacy shell's).
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoyaltyCardsJobTest {

    /**
     * Passed as the first argument of each input these tests build.
     */
    private static final int TAG = 88;
    /**
     * Null until signIn returns, which is why tearDown checks it.
     */
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /**
     * The recording hands arguments back as plain objects, so the list is cast to the type the
     * success callback receives.
     */
    @SuppressWarnings("unchecked")
    private static List<String> listed(ViewCalls<LoyaltyCardsView> view) {
        // Keeps only the names, in the order the callback received them, from the most recent
        // onGetLoyaltyCardsSuccess call.
        return ((ArrayList<LoyaltyCard>) view.last("onGetLoyaltyCardsSuccess")[0]).stream().map(LoyaltyCard::getName).collect(Collectors.toList());
    }

    /** An added card is listed when the cards are read again; deleted, it is gone. */
    @Test
    public void anAddedCardIsListedUntilDeleted() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        LoyaltyCardsPresenter<LoyaltyCardsView> presenter = new LoyaltyCardsPresenter<>();
        // Every call the presenter makes on the view is recorded here for the checks below.
        ViewCalls<LoyaltyCardsView> view = session.attach(presenter, LoyaltyCardsView.class);
        // As LoyaltyCardsAddEditCardFragment builds it from its form.
        LoyaltyCard card = new LoyaltyCard();
        card.setName("Coffee club");
        card.setNumber("4000123412341234");
        card.setBarcode("4000123412341234");
        presenter.addLoyaltyCard(new LoyaltyCardsManagementInput(TAG, null, card));
        // The add must report back before the cards are read again; otherwise the read could miss
        // the new card.
        session.expect(view, "onAddLoyaltyCardSuccess", "onAddLoyaltyCardFailed");

        presenter.getLoyaltyCards(new BaseInput(TAG, null));
        // A list holding exactly "Coffee club" means the added card is the only one kept for this
        // user.
        assertEquals(List.of("Coffee club"), listed(view));

        // The same card object built for the add identifies the card to delete.
        presenter.deleteLoyaltyCard(new LoyaltyCardsManagementInput(TAG, null, card));
        session.expect(view, "onDeleteLoyaltyCardSuccess", "onDeleteLoyaltyCardFailed");
        presenter.getLoyaltyCards(new BaseInput(TAG, null));
        // An empty list after the delete shows that nothing else was kept.
        assertEquals(List.of(), listed(view));
    }

    /** Looking a category up before any category is kept on the phone answers no category. */
    @Test
    public void aCategoryLookedUpBeforeAnyIsKeptIsNotFound() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        LoyaltyCardsPresenter<LoyaltyCardsView> presenter = new LoyaltyCardsPresenter<>();
        ViewCalls<LoyaltyCardsView> view = session.attach(presenter, LoyaltyCardsView.class);
        // A fresh random id can match no stored category, whatever earlier runs left behind.
        presenter.getLoyaltyCardCategoryByCategoryId(new LoyaltyCardCategoryByCategoryIdInput(TAG, null, UUID.randomUUID()));
        assertTrue(view.called("onGetLoyaltyCardCategoryByCategoryId"));
        // The lookup reports through its normal callback, with a null category rather than a
        // failure.
        assertNull(view.last("onGetLoyaltyCardCategoryByCategoryId")[0]);
    }
}
