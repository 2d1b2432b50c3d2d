/*
 * Tells the Moxy presenter machinery how to create and attach presenters for the favourites
 * fragment. getPresenterFields returns one field binder for favoritesPresenter, followed by the
 * binders from BaseFragment$$PresentersBinder. That binder both creates a new FavoritesPresenter
 * and writes it into the fragment's package-private field.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BottomTabsMenuFavouriteFragment$$PresentersBinder extends PresenterBinder<BottomTabsMenuFavouriteFragment> {
    public BottomTabsMenuFavouriteFragment$$PresentersBinder() {
    }

    public List<PresenterField<? super BottomTabsMenuFavouriteFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList(1);
        presenters.add(new BottomTabsMenuFavouriteFragment$$PresentersBinder.FavoritesPresenterBinder());
        // Appends the base class's presenter fields after this class's own field, so the
        // presenters declared in BaseFragment are bound as well.
        presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class FavoritesPresenterBinder extends PresenterField<BottomTabsMenuFavouriteFragment> {
        public FavoritesPresenterBinder() {
            // Registers the field under the tag "favoritesPresenter", with no explicit presenter
            // id and with FavoritesPresenter as the presenter type.
            super("favoritesPresenter", (String) null, FavoritesPresenter.class);
        }

        public void bind(BottomTabsMenuFavouriteFragment target, MvpPresenter presenter) {
            // The field must stay non-private so this binder can assign it directly.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(BottomTabsMenuFavouriteFragment target) {
            return new FavoritesPresenter();
        }
    }
}
