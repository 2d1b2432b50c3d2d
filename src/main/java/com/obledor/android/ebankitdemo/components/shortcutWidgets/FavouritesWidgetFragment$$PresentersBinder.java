/*
 * Tells the Moxy library which presenter fields FavouritesWidgetFragment holds and how to create
 * and assign each one. The list it returns has this fragment's favoritesPresenter first, followed
 * by the fields BaseFragment's binder reports. The inner field class names the presenter by the
 * tag "favoritesPresenter", builds a new FavoritesPresenter when asked, and writes the presenter
 * into the fragment's package-visible field.
 */
package com.obledor.android.ebankitdemo.components.shortcutWidgets;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FavouritesWidgetFragment$$PresentersBinder extends PresenterBinder<FavouritesWidgetFragment> {

    @Override
    public List<PresenterField<? super FavouritesWidgetFragment>> getPresenterFields() {
        ArrayList list = new ArrayList(1);
        Object object = new FavoritesPresenterBinder();
        list.add(object);
        // Adds the superclass's presenter fields so presenters declared in BaseFragment are bound
        // as well.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }


    public class FavoritesPresenterBinder extends PresenterField<FavouritesWidgetFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter",  null, FavoritesPresenter.class);
        }

        @Override
        public void bind(FavouritesWidgetFragment target, MvpPresenter presenter) {
            // Needs the field to be non-private, which is why favoritesPresenter in the fragment
            // has package access.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavouritesWidgetFragment delegateProvider) {
            // Each call creates a fresh presenter; no state is shared with other fragments.
            return new FavoritesPresenter<>();
        }
    }
}
