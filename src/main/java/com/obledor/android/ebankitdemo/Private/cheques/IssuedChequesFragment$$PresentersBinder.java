/*
 * Supplies the presenter fields for IssuedChequesFragment: one field that creates an
 * IssuedChequesPresenter and writes it into the fragment's issuedChequesPresenter field, followed
 * by every field that BaseFragment's binder reports, so moxy manages both levels together.
 */
package com.obledor.android.ebankitdemo.Private.cheques;

import com.obledor.android.core.features.presenters.cheques.IssuedChequesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class IssuedChequesFragment$$PresentersBinder extends PresenterBinder<IssuedChequesFragment> {
    @Override
    public List<PresenterField<? super IssuedChequesFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when the base fields are
        // appended.
        List<PresenterField<? super IssuedChequesFragment>> presenters = new ArrayList<>(1);
        presenters.add(new IssuedChequesPresenterBinder());

        // The fragment's own field comes first and the base class fields follow.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    /**
     * Bind presenter IssuedChequesPresenter to field issuedChequesPresenter
     */
    public class IssuedChequesPresenterBinder extends PresenterField<IssuedChequesFragment> {
        /**
         * The first argument is the name of the target field that bind writes.
         */
        public IssuedChequesPresenterBinder() { super("issuedChequesPresenter", null, IssuedChequesPresenter.class); }

        @Override
        public void bind(IssuedChequesFragment target, MvpPresenter presenter) { target.issuedChequesPresenter = (IssuedChequesPresenter) presenter; }

        @Override
        public MvpPresenter<?> providePresenter(IssuedChequesFragment target) {
            // Each call builds a new presenter with no arguments; moxy decides when to call it and
            // when to reuse one.
            return new IssuedChequesPresenter();
        }
    }
}
