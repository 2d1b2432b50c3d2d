/*
 * Moxy binder for ReleaseNotesFragment. It lists the fragment's own presenter field first, then
 * the fields declared for BaseFragment. Moxy uses it to create a ReleaseNotesPresenter and assign
 * it to the fragment's presenter field.
 */
package com.obledor.android.ebankitdemo.Public.releaseNotes;

import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ReleaseNotesFragment$$PresentersBinder extends moxy.PresenterBinder<ReleaseNotesFragment> {

    @Override
    public List<PresenterField<? super ReleaseNotesFragment>> getPresenterFields() {
        // Raw list with an initial capacity of 1. It grows when the base fragment's fields are
        // appended.
        ArrayList presenters = new ArrayList(1);

        presenters.add(new PresenterBinder());

        // Base class fields come after this fragment's own field, so both levels get their
        // presenters bound.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    /**
     * presenter
     */
    public class PresenterBinder extends PresenterField<ReleaseNotesFragment> {

        public PresenterBinder() {
            super("presenter", null, ReleaseNotesPresenter.class);
        }

        @Override
        public void bind(ReleaseNotesFragment target, MvpPresenter presenter) {
            // Direct field assignment, which works because the presenter field in
            // ReleaseNotesFragment has package access and this binder is in the same package.
            target.presenter = (ReleaseNotesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReleaseNotesFragment target) {
            // Builds a new presenter each time Moxy asks this binder for one.
            return new ReleaseNotesPresenter();
        }
    }
}
