/*
 * Tells the Moxy library which presenter fields the account-opening fragment holds, how to create
 * each presenter and how to put it back into the fragment. getPresenterFields lists this
 * fragment's three field descriptors and then appends whatever the base fragment's binder reports,
 * so inherited presenter fields are bound as well. Each nested descriptor pairs a field name with
 * a presenter class and passes no tag. It builds a new presenter in providePresenter and, in bind,
 * casts the instance that Moxy hands back and stores it in the matching fragment field.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter;
import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AccountOpeningManagerFragment$$PresentersBinder extends PresenterBinder<AccountOpeningManagerFragment> {
    @Override
    public List<PresenterField<? super AccountOpeningManagerFragment>> getPresenterFields() {
        // The capacity of 3 covers only this fragment's own fields; the list grows when the base
        // fields are appended.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new CountriesListPresenterBinder());
        arrayList.add(new ProductSubscriptionPresenterBinder());
        arrayList.add(new ConsentsPresenterBinder());
        // The base fragment's fields go after this fragment's own three, so the returned list
        // starts with the account-opening presenters.
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class CountriesListPresenterBinder extends PresenterField<AccountOpeningManagerFragment> {
        public CountriesListPresenterBinder() {
            // The name must match the fragment field that bind assigns; null is passed where a tag
            // could be given.
            super("countriesListPresenter", null, CountriesListPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(AccountOpeningManagerFragment accountOpeningManagerFragment, MvpPresenter mvpPresenter) {
            // The assignment writes straight into the fragment field, so that field must stay
            // accessible from this package and keep this exact presenter type, or the cast fails.
            accountOpeningManagerFragment.countriesListPresenter = (CountriesListPresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter<?> providePresenter(@NonNull AccountOpeningManagerFragment accountOpeningManagerFragment) {
            // Creates a presenter with no arguments; nothing from the fragment instance is used to
            // build it.
            return new CountriesListPresenter();
        }
    }

    public class ProductSubscriptionPresenterBinder extends PresenterField<AccountOpeningManagerFragment> {
        public ProductSubscriptionPresenterBinder() {
            super("productSubscriptionPresenter", null, ProductSubscriptionPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(AccountOpeningManagerFragment accountOpeningManagerFragment, MvpPresenter mvpPresenter) {
            accountOpeningManagerFragment.productSubscriptionPresenter = (ProductSubscriptionPresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter<?> providePresenter(@NonNull AccountOpeningManagerFragment accountOpeningManagerFragment) {
            return new ProductSubscriptionPresenter();
        }
    }

    public class ConsentsPresenterBinder extends PresenterField<AccountOpeningManagerFragment> {
        public ConsentsPresenterBinder() {
            super("consentsPresenter", null, ConsentsPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(AccountOpeningManagerFragment accountOpeningManagerFragment, MvpPresenter mvpPresenter) {
            accountOpeningManagerFragment.consentsPresenter = (ConsentsPresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter<?> providePresenter(@NonNull AccountOpeningManagerFragment accountOpeningManagerFragment) {
            return new ConsentsPresenter();
        }
    }
}
