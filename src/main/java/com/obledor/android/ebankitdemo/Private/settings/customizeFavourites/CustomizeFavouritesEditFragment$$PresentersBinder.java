/*
 * Wires the edit-favourite fragment's two @InjectPresenter fields to Moxy. Each inner
 * PresenterField names the fragment field it fills, says how to build a new presenter, and writes
 * the presenter into the fragment by casting it. getPresenterFields hands Moxy this page's two
 * fields first, followed by every field that BaseFragment$$PresentersBinder reports, so presenters
 * declared in the base fragment are bound on this page too.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesEditFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesEditFragment> {
    /**
     * Fills the fragment's settingsConfigurationsPresenter field. The string passed to super must
     * match that field's name.
     */
    public class SettingsConfigurationsPresenterBinder extends PresenterField<CustomizeFavouritesEditFragment> {
        public SettingsConfigurationsPresenterBinder() {
            super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            // If Moxy passes a presenter of another type, this cast throws ClassCastException.
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment target) {
            // Each call returns a fresh presenter and does not read the target.
            return new SettingsConfigurationsPresenter<CustomizeFavouritesEditFragment>();
        }
    }

    public class FavoritesManagementPresenterBinder extends PresenterField<CustomizeFavouritesEditFragment> {
        public FavoritesManagementPresenterBinder() {
            super("favoritesManagementPresenter", null, FavoritesManagementPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            target.favoritesManagementPresenter = (FavoritesManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment target) {
            // Like the settings binder, this ignores the target and builds a new presenter on
            // every call.
            return new FavoritesManagementPresenter<CustomizeFavouritesEditFragment>();
        }
    }

    @Override
    public List<PresenterField<? super CustomizeFavouritesEditFragment>> getPresenterFields() {
        // The 2 is only the starting capacity, and the list grows when the base fields are added
        // below.
        ArrayList<PresenterField<? super CustomizeFavouritesEditFragment>> presenters = new ArrayList<PresenterField<? super CustomizeFavouritesEditFragment>>(2);
        presenters.add(new SettingsConfigurationsPresenterBinder());
        presenters.add(new FavoritesManagementPresenterBinder());
        // Base fields are appended after this page's own, so each presenter that BaseFragment
        // declares is bound here as well.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
