/*
 * Lets Moxy fill TransactionsFavouritesFragment's favoritesPresenter field. The nested field
 * binder creates a FavoritesPresenter on request and writes the presenter Moxy passes into the
 * fragment's package-private field. getPresenterFields returns this binder followed by the fields
 * from the BaseFragment binder, so the base class's presenters are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionsFavouritesFragment$$PresentersBinder extends PresenterBinder<TransactionsFavouritesFragment> {
    @Override
    public List<PresenterField<? super TransactionsFavouritesFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new FavoritesPresenterBinder());
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class FavoritesPresenterBinder extends PresenterField<TransactionsFavouritesFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter", (String)null, FavoritesPresenter.class);
        }

        @Override
        public void bind(TransactionsFavouritesFragment fragment, MvpPresenter presenter) {
            // The cast relies on Moxy passing a presenter of the class this field declares.
            fragment.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionsFavouritesFragment fragment) {
            // Every call builds a new FavoritesPresenter.
            return new FavoritesPresenter();
        }
    }
}
