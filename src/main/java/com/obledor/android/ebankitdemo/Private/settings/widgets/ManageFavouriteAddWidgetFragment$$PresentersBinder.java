/*
 * Tells Moxy which presenters ManageFavouriteAddWidgetFragment needs, and how to create and attach
 * each one. Each nested PresenterField builds a new presenter and assigns it to the matching
 * package-private field of the fragment. getPresenterFields lists this class's two fields first
 * and then appends the fields from BaseFragment's binder, so presenters declared in the base
 * fragment are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ManageFavouriteAddWidgetFragment$$PresentersBinder extends PresenterBinder<ManageFavouriteAddWidgetFragment> {

    @Override
    public List<PresenterField<? super ManageFavouriteAddWidgetFragment>> getPresenterFields() {
        // The list is sized for this class's own two fields and grows when the base fields are
        // added.
        ArrayList presenterFields = new ArrayList(2);
        presenterFields.add(new PreLoginWidgetsPresenterBinder());
        presenterFields.add(new FavoritesPresenterBinder());
        // A new base binder is created on each call and only its field list is kept.
        List baseFields = (new BaseFragment$$PresentersBinder()).getPresenterFields();
        presenterFields.addAll(baseFields);
        return (List) presenterFields;
    }

    public class PreLoginWidgetsPresenterBinder extends PresenterField<ManageFavouriteAddWidgetFragment> {

        @Override
        public MvpPresenter<?> providePresenter(ManageFavouriteAddWidgetFragment fragment) {
            return new PreLoginWidgetsPresenter();
        }

        public PreLoginWidgetsPresenterBinder() {
            // The first argument is the field's name. The last is the presenter class. The tag
            // argument is left null.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(ManageFavouriteAddWidgetFragment fragment, MvpPresenter presenter) {
           // Moxy supplies the presenter created by providePresenter (or one it already holds), so
           // the cast matches the class passed to super.
           fragment.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }
    }

    public class FavoritesPresenterBinder extends PresenterField<ManageFavouriteAddWidgetFragment> {

        @Override
        public MvpPresenter<?> providePresenter(ManageFavouriteAddWidgetFragment fragment) {
            return new FavoritesPresenter();
        }

        public FavoritesPresenterBinder() {
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(ManageFavouriteAddWidgetFragment fragment, MvpPresenter presenter) {
           fragment.favoritesPresenter = (FavoritesPresenter) presenter;
        }
    }
}
