/*
 * Connects BottomTabsController to its InsertFavoritePresenter through the moxy PresenterBinder
 * API. getPresenterFields lists field binders, and each binder can create a presenter and store it
 * in the fragment's field. The fragment's own favourite binder comes first. It is followed by
 * every binder that BaseFragment's binder returns, so presenters declared on the parent class are
 * bound as well.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BottomTabsController$$PresentersBinder extends PresenterBinder<BottomTabsController> {
    @Override
    public List<PresenterField<? super BottomTabsController>> getPresenterFields() {
        List<PresenterField<? super BottomTabsController>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new BottomTabsController$$PresentersBinder.InsertFavoritePresenterBinder());
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    /**
     * Bind presenter InsertFavoritePresenter
     */
    public class InsertFavoritePresenterBinder extends PresenterField<BottomTabsController> {
        public InsertFavoritePresenterBinder() {
            super("insertFavoritePresenter", null, InsertFavoritePresenter.class);
        }

        @Override
        public void bind(BottomTabsController target, MvpPresenter presenter) {
            // The cast relies on the presenter handed in being the one this binder's
            // providePresenter created.
            target.insertFavoritePresenter = (InsertFavoritePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BottomTabsController delegateView) {
            // Builds a new presenter on every call and does not read delegateView.
            return new InsertFavoritePresenter<>();
        }
    }
}
