/*
 * Tells Moxy which presenter field ChangeAccessCodeManagerFragment has, how to build that
 * presenter, and how to store it in the fragment. The base transaction manager binder's fields are
 * added after this one, so the inherited presenters are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeAccessCode;

import com.obledor.android.core.features.presenters.changeAccessCode.ChangeAccessCodePresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ChangeAccessCodeManagerFragment$$PresentersBinder extends moxy.PresenterBinder<ChangeAccessCodeManagerFragment> {
    public ChangeAccessCodeManagerFragment$$PresentersBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super ChangeAccessCodeManagerFragment>> getPresenterFields() {
        List presenters = new ArrayList(1);
        presenters.add(new PresenterBinder());
        // Adds the fields declared by BaseTransactionManagerFragment, so this binder replaces the
        // base binder rather than sitting beside it.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class PresenterBinder extends PresenterField<ChangeAccessCodeManagerFragment> {
        public PresenterBinder() {
            // Binds the field named "presenter" with no tag, typed as ChangeAccessCodePresenter.
            // providePresenter creates a fresh instance each time Moxy asks, and bind writes it
            // into the fragment's package-private field.
            super("presenter", null, ChangeAccessCodePresenter.class);
        }

        @Override
        public void bind(ChangeAccessCodeManagerFragment fragment, MvpPresenter presenter) {
            fragment.presenter = (ChangeAccessCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeAccessCodeManagerFragment fragment) {
            return new ChangeAccessCodePresenter<>();
        }
    }
}
