/*
 * Tells the Moxy presenter framework how to create and attach the two presenters that
 * CustomizeFavouritesDetailFragment receives through @InjectPresenter. getPresenterFields returns
 * one PresenterField for each of the fragment's own presenters, followed by the fields from the
 * base fragment's binder. For each field, providePresenter makes a new presenter instance and bind
 * stores it in the matching package-visible field of the fragment.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesDetailFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesDetailFragment> {
    @Override
    public List<PresenterField<? super CustomizeFavouritesDetailFragment>> getPresenterFields() {
        // Capacity 2 covers the fragment's own two presenters; the base fragment's fields appended
        // below grow the list as needed.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new OperationDetailPresenterBinder());
        arrayList.add(new FavoritesManagementPresenterBinder());
        // The base class's presenter fields come after this fragment's own, so the inherited
        // presenters are bound as well.
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    public class OperationDetailPresenterBinder extends PresenterField<CustomizeFavouritesDetailFragment> {
        @Override // moxy.presenter.PresenterField
        public MvpPresenter<?> providePresenter(CustomizeFavouritesDetailFragment customizeFavouritesDetailFragment) {
            return new OperationDetailPresenter();
        }

        public OperationDetailPresenterBinder() {
            // The tag string equals the name of the fragment field that bind fills, and the class
            // argument is the presenter type that providePresenter creates.
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(CustomizeFavouritesDetailFragment customizeFavouritesDetailFragment, MvpPresenter mvpPresenter) {
            // The cast relies on the framework passing back the OperationDetailPresenter that
            // providePresenter created for this field.
            customizeFavouritesDetailFragment.operationDetailPresenter = (OperationDetailPresenter) mvpPresenter;
        }
    }

    public class FavoritesManagementPresenterBinder extends PresenterField<CustomizeFavouritesDetailFragment> {
        @Override // moxy.presenter.PresenterField
        public MvpPresenter<?> providePresenter(CustomizeFavouritesDetailFragment customizeFavouritesDetailFragment) {
            return new FavoritesManagementPresenter();
        }

        public FavoritesManagementPresenterBinder() {
            super("favoritesManagementPresenter", null, FavoritesManagementPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(CustomizeFavouritesDetailFragment customizeFavouritesDetailFragment, MvpPresenter mvpPresenter) {
            // Same pattern as above for the favourites management presenter, which handles the
            // delete request.
            customizeFavouritesDetailFragment.favoritesManagementPresenter = (FavoritesManagementPresenter) mvpPresenter;
        }
    }
}
