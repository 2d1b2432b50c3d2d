/*
 * Tells the Moxy presenter machinery which presenter fields FloatingActionShortcutsManager has and
 * how to fill them. getPresenterFields returns a descriptor for this class's own
 * insertFavoritePresenter field, followed by the descriptors from the BaseFragment binder, so
 * inherited presenters are bound as well. The descriptor creates a new InsertFavoritePresenter and
 * assigns it straight into the fragment's package-visible field.
 */
package com.obledor.android.ebankitdemo.components.shortcuts;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FloatingActionShortcutsManager$$PresentersBinder extends PresenterBinder<FloatingActionShortcutsManager>
{

    public FloatingActionShortcutsManager$$PresentersBinder()
    {
    }

    @Override
    public List<PresenterField<? super FloatingActionShortcutsManager>> getPresenterFields()
    {
        // The capacity of 1 is only a starting size; the addAll below grows the list as needed.
        ArrayList presenters = new ArrayList(1);
        presenters.add(new InsertFavoritePresenterBinder());
        // Order matters only for listing: this class's own field comes first, then the fields
        // declared on BaseFragment.
        presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class InsertFavoritePresenterBinder extends PresenterField<FloatingActionShortcutsManager>
    {

        public InsertFavoritePresenterBinder()
        {
            super("insertFavoritePresenter", null, InsertFavoritePresenter.class);
        }

        @Override
        public void bind(FloatingActionShortcutsManager target, MvpPresenter presenter)
        {
            // The cast relies on the presenter having been made by providePresenter below, or
            // being an earlier instance of that same class.
            target.insertFavoritePresenter = (InsertFavoritePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FloatingActionShortcutsManager target)
        {
            // Returns a fresh presenter on each call; the fragment's state is not used to build
            // it.
            return new InsertFavoritePresenter<>();
        }

    }

}
