/*
 * Registers with Moxy the presenter fields of the account-opening conclusion fragment. It
 * contributes one field that creates a ContentGroupPresenter and stores it in the fragment's
 * contentGroupPresenter field, then appends every field declared by the PdfEmailUtils binder, so
 * both sets are bound on the same fragment.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AccountOpeningConclusionFragment$$PresentersBinder extends PresenterBinder<AccountOpeningConclusionFragment> {

    public class ContentGroupPresenterBinder extends PresenterField<AccountOpeningConclusionFragment> {
        public ContentGroupPresenterBinder() {
            // Uses the tag "contentGroupPresenter" with ContentGroupPresenter as the presenter
            // class, which Moxy uses to find or create the instance.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(AccountOpeningConclusionFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AccountOpeningConclusionFragment target) {
            // Returns a fresh presenter on each call, and Moxy decides when a new one is needed.
            return new ContentGroupPresenter();
        }
    }

    @Override
    public List<PresenterField<? super AccountOpeningConclusionFragment>> getPresenterFields() {
        // The capacity of 1 is only an initial size, and the list grows when the inherited fields
        // are added below.
        List<PresenterField<? super AccountOpeningConclusionFragment>> presenters = new ArrayList<>(1);

        presenters.add(new ContentGroupPresenterBinder());
        // This addAll type-checks only because the fragment is a subtype of PdfEmailUtils, so
        // those fields can bind to it as well.
        presenters.addAll(new PdfEmailUtils$$PresentersBinder().getPresenterFields());

        return presenters;
    }
}
