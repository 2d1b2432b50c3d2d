/*
 * Tells the Moxy library which presenter fields LoyaltyCardsPreLoginManagerFragment has, how to
 * create their presenters and how to assign them. getPresenterFields returns one entry for
 * loyaltyCardsPresenter, followed by every entry returned by BaseFragment's binder.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.loyaltyCards;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoyaltyCardsPreLoginManagerFragment$$PresentersBinder
        extends PresenterBinder<LoyaltyCardsPreLoginManagerFragment> {

    /**
     * Bind injected presenters of {@link LoyaltyCardsPreLoginManagerFragment} to fields of delegate
     *
     * @return list of presenter binders {@link PresenterField}
     */
    @Override
    public List<PresenterField<? super LoyaltyCardsPreLoginManagerFragment>> getPresenterFields() {
        // Capacity 1 covers this class's own field; addAll grows the list for the base entries.
        List<PresenterField<? super LoyaltyCardsPreLoginManagerFragment>> presenterBinders =
                new ArrayList<>(1);

        // loyaltyCardsPresenter
        presenterBinders.add(new LoyaltyCardsPresenterBinder());

        // Base entries are appended after this class's own, so presenters declared in BaseFragment
        // are bound as well.
        presenterBinders.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenterBinders;
    }

    /**
     * Describes the loyaltyCardsPresenter field: its tag, its presenter class, how the presenter
     * is created and how it is assigned.
     */
    public class LoyaltyCardsPresenterBinder
            extends PresenterField<LoyaltyCardsPreLoginManagerFragment> {
        public LoyaltyCardsPresenterBinder() {
            // The tag equals the field name, and the class argument names the presenter type.
            super("loyaltyCardsPresenter", null, LoyaltyCardsPresenter.class);
        }

        @Override
        public void bind(LoyaltyCardsPreLoginManagerFragment delegate,
                         MvpPresenter presenter) {
            // Writes straight into the fragment's field, so that field must stay visible to this
            // package.
            delegate.loyaltyCardsPresenter = (LoyaltyCardsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoyaltyCardsPreLoginManagerFragment delegate) {
            // Returns a new presenter built with no arguments on each call.
            return new LoyaltyCardsPresenter();
        }
    }
}
