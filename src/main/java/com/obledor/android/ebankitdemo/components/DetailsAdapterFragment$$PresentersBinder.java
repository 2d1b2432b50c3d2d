/*
 * Tells the Moxy presenter framework how to supply the six presenters that DetailsAdapterFragment
 * marks with @InjectPresenter. getPresenterFields returns one PresenterField per presenter, then
 * appends the fields from BaseFragment's binder. Each field object registers a tag and presenter
 * class. It builds a fresh presenter in providePresenter and, in bind, writes the presenter Moxy
 * hands back into the fragment's package-visible field of the same name.
 */
package com.obledor.android.ebankitdemo.components;

import com.obledor.android.core.features.presenters.creditCards.CreditCardsListPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.debitCards.DebitCardsListPresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsDetailsPresenter;
import com.obledor.android.core.features.presenters.prepaidCards.PrepaidCardsListPresenter;
import com.obledor.android.core.features.presenters.savingsAccounts.SavingsAccountsListPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy asks this binder for the presenter fields of DetailsAdapterFragment; it holds no state of
 * its own.
 */
public class DetailsAdapterFragment$$PresentersBinder extends PresenterBinder<DetailsAdapterFragment> {

    @Override
    public List<PresenterField<? super DetailsAdapterFragment>> getPresenterFields() {
        // The capacity of 6 covers the fragment's own presenters; the list grows as needed when
        // the inherited fields are appended below.
        List<PresenterField<? super DetailsAdapterFragment>> presenters = new ArrayList<>(6);
        presenters.add(new DetailsAdapterFragment$$PresentersBinder.CurrentAccountsDetailsPresenterBinder());
        presenters.add(new DetailsAdapterFragment$$PresentersBinder.SavingsAccountsListPresenterBinder());
        presenters.add(new DetailsAdapterFragment$$PresentersBinder.LoansAccountsDetailsPresenterBinder());
        presenters.add(new DetailsAdapterFragment$$PresentersBinder.DebitCardsListPresenterBinder());
        presenters.add(new DetailsAdapterFragment$$PresentersBinder.CreditCardsListPresenterBinder());
        presenters.add(new DetailsAdapterFragment$$PresentersBinder.PrepaidCardsListPresenterBinder());

        // Inherited fields come after the six own ones. Without this line the presenters declared
        // in BaseFragment would never be created or bound for this fragment.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * The six nested binders share one pattern: the constructor registers the tag and class, bind
     * stores, and providePresenter builds. The other five differ only in target field and
     * presenter class.
     */
    public class CurrentAccountsDetailsPresenterBinder extends PresenterField<DetailsAdapterFragment> {
        public CurrentAccountsDetailsPresenterBinder() {
            // The tag is the target field's name; the null second argument and the presenter class
            // are passed to PresenterField as given.
            super("currentAccountsDetailsPresenter", null, CurrentAccountsDetailsPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy passes the instance produced for this field; a presenter of
            // any other type would throw ClassCastException here.
            target.currentAccountsDetailsPresenter = (CurrentAccountsDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            // Builds a new presenter with no arguments and ignores the target, so nothing from the
            // fragment reaches the presenter at creation time.
            return new CurrentAccountsDetailsPresenter();
        }
    }

    public class SavingsAccountsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {
        public SavingsAccountsListPresenterBinder() {
            super("savingsAccountsListPresenter", null, SavingsAccountsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            // Writing the field directly is why the fragment's presenter fields must not be
            // private.
            target.savingsAccountsListPresenter = (SavingsAccountsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new SavingsAccountsListPresenter();
        }
    }

    public class LoansAccountsDetailsPresenterBinder extends PresenterField<DetailsAdapterFragment> {
        public LoansAccountsDetailsPresenterBinder() {
            super("loansAccountsDetailsPresenter", null, LoansAccountsDetailsPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.loansAccountsDetailsPresenter = (LoansAccountsDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new LoansAccountsDetailsPresenter();
        }
    }

    public class DebitCardsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {
        public DebitCardsListPresenterBinder() {
            super("debitCardsListPresenter", null, DebitCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.debitCardsListPresenter = (DebitCardsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new DebitCardsListPresenter();
        }
    }

    public class CreditCardsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {
        public CreditCardsListPresenterBinder() {
            super("creditCardsListPresenter", null, CreditCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            target.creditCardsListPresenter = (CreditCardsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new CreditCardsListPresenter();
        }
    }

    public class PrepaidCardsListPresenterBinder extends PresenterField<DetailsAdapterFragment> {
        public PrepaidCardsListPresenterBinder() {
            super("prepaidCardsListPresenter", null, PrepaidCardsListPresenter.class);
        }

        @Override
        public void bind(DetailsAdapterFragment target, MvpPresenter presenter) {
            // Same contract as the other binders: the field name here must match the field
            // declared in DetailsAdapterFragment.
            target.prepaidCardsListPresenter = (PrepaidCardsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsAdapterFragment target) {
            return new PrepaidCardsListPresenter();
        }
    }
}
