/*
 * Declares, for the Moxy presenter machinery, which presenters a SavingConstitutionManagerFragment
 * needs and how each one is created and stored on the fragment. getPresenterFields returns a list
 * with this fragment's own field first, followed by every field the base transaction manager's
 * binder reports. Each field is described by a nested PresenterField, which builds a new presenter
 * and assigns it into the fragment.
 */
package com.obledor.android.ebankitdemo.Private.savingConstitution;

import com.obledor.android.core.features.presenters.savingConstitution.SavingConstitutionPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SavingConstitutionManagerFragment$$PresentersBinder extends PresenterBinder<SavingConstitutionManagerFragment> {

    public class SavingConstitutionPresenterBinder extends PresenterField<SavingConstitutionManagerFragment> {
        public SavingConstitutionPresenterBinder() {
            // Registers the field under the tag "savingConstitutionPresenter", with a null id and
            // the presenter's class.
            super(
                    "savingConstitutionPresenter",
                    null,
                    SavingConstitutionPresenter.class
            );
        }

        @Override
        public void bind(SavingConstitutionManagerFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes back the presenter that providePresenter created for
            // this field.
            target.savingConstitutionPresenter = (SavingConstitutionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SavingConstitutionManagerFragment target) {
            return new SavingConstitutionPresenter();
        }
    }

    @Override
    public List<PresenterField<? super SavingConstitutionManagerFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the list grows when the base fields are
        // appended.
        ArrayList<PresenterField<? super SavingConstitutionManagerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new SavingConstitutionPresenterBinder());

        // Appending the base binder's fields means the presenters declared by
        // BaseTransactionManagerFragment are bound as well as this one.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

}
