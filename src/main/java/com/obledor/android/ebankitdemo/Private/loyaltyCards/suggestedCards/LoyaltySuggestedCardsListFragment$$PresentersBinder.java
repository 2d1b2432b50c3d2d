/*
 * Tells the Moxy framework how to create and attach the presenters of
 * LoyaltySuggestedCardsListFragment. ContentGroupPresenterBinder creates a new
 * ContentGroupPresenter for the field named contentGroupPresenter, with a null tag, and writes it
 * straight into that field. getPresenterFields returns that binder followed by BaseFragment's own
 * fields, so the base class presenters are bound too.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.suggestedCards;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoyaltySuggestedCardsListFragment$$PresentersBinder extends PresenterBinder<LoyaltySuggestedCardsListFragment> {

    public class ContentGroupPresenterBinder extends PresenterField<LoyaltySuggestedCardsListFragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", (String) null, ContentGroupPresenter.class);
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull LoyaltySuggestedCardsListFragment delegateView) {
            return new ContentGroupPresenter<>();
        }

        @Override
        public void bind(@NonNull LoyaltySuggestedCardsListFragment delegateView, @NonNull MvpPresenter presenter) {
            ((LoyaltySuggestedCardsListFragment) delegateView).contentGroupPresenter = ((ContentGroupPresenter) presenter);
        }
    }


    @NonNull
    @Override
    public List<PresenterField<? super LoyaltySuggestedCardsListFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when BaseFragment's fields are
        // appended.
        List<PresenterField<? super LoyaltySuggestedCardsListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ContentGroupPresenterBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
