/*
 * Registers with Moxy the presenter fields of the account-opening consents fragment. It
 * contributes one field that creates a ConsentsPresenter and stores it in the fragment's
 * consentsPresenter field, then appends every field from the PdfEmailUtils binder.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AccountOpeningConsentsFragment$$PresentersBinder extends PresenterBinder<AccountOpeningConsentsFragment> {

    public class ConsentsPresenterBinder extends PresenterField<AccountOpeningConsentsFragment> {
        public ConsentsPresenterBinder() {
            // The tag "consentsPresenter" and the ConsentsPresenter class tell Moxy which instance
            // to find or create.
            super("consentsPresenter", null, ConsentsPresenter.class);
        }

        @Override
        public void bind(AccountOpeningConsentsFragment target, MvpPresenter presenter) {
            target.consentsPresenter = (ConsentsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AccountOpeningConsentsFragment target) {
            // Returns a new presenter on each call, and Moxy decides when one is needed.
            return new ConsentsPresenter();
        }
    }

    @Override
    public List<PresenterField<? super AccountOpeningConsentsFragment>> getPresenterFields() {
        List<PresenterField<? super AccountOpeningConsentsFragment>> presenters = new ArrayList<>(1);

        presenters.add(new ConsentsPresenterBinder());
        // This addAll type-checks only because the fragment is a subtype of PdfEmailUtils, so
        // those fields bind to it too.
        presenters.addAll(new PdfEmailUtils$$PresentersBinder().getPresenterFields());

        return presenters;
    }
}
