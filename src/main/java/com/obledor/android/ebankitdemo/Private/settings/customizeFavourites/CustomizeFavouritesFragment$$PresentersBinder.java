/*
 * Tells the Moxy library which presenter fields CustomizeFavouritesFragment has, how to create
 * each presenter and how to assign it back onto the fragment.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesFragment> {

    @Override
    public List<PresenterField<? super CustomizeFavouritesFragment>> getPresenterFields() {
        List<PresenterField<? super CustomizeFavouritesFragment>> presenters = new ArrayList<>(1);

        presenters.add(new FavoritesPresenterBinder());
        // Base fragment fields are appended after the favourites one, so inherited presenters are
        // bound too, and the list grows past its initial capacity of 1.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class FavoritesPresenterBinder extends PresenterField<CustomizeFavouritesFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's field, which is why favoritesPresenter is not
            // private there.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesFragment target) {
            // Builds a fresh presenter and ignores the target.
            return new FavoritesPresenter<>();
        }
    }
}
