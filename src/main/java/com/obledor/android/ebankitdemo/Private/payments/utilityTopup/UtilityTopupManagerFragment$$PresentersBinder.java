/*
 * Lets the Moxy library create the fragment's UtilityTopupPresenter and inject it, and puts the
 * presenter fields of the base transaction fragment's binder after its own. getPresenterFields
 * returns the combined list. For the one field declared here, providePresenter builds a fresh
 * presenter and bind stores it into the fragment's utilityTopupPresenter field.
 */
package com.obledor.android.ebankitdemo.Private.payments.utilityTopup;

import com.obledor.android.core.features.presenters.payments.utilityTopup.UtilityTopupPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class UtilityTopupManagerFragment$$PresentersBinder extends PresenterBinder<UtilityTopupManagerFragment> {
    /**
     * Describes the single presenter field declared by UtilityTopupManagerFragment itself.
     */
    public class UtilityTopupPresenterBinder extends PresenterField<UtilityTopupManagerFragment> {
        public UtilityTopupPresenterBinder() {
            // Passes the field name, a null tag and the presenter class to the base
            // PresenterField.
            super("utilityTopupPresenter", null, UtilityTopupPresenter.class);
        }

        @Override
        public void bind(UtilityTopupManagerFragment target, MvpPresenter presenter) {
            // The cast assumes Moxy hands back the presenter that providePresenter built for this
            // field.
            target.utilityTopupPresenter = (UtilityTopupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(UtilityTopupManagerFragment target) {
            return new UtilityTopupPresenter();
        }
    }

    @Override
    public List<PresenterField<? super UtilityTopupManagerFragment>> getPresenterFields() {
        // Fields of the base fragment come from its own binder, so presenters declared higher up
        // are bound as well.
        List<PresenterField<? super BaseTransactionManagerFragment>> superPresenterFields = new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields();
        // The capacity exactly fits the list: for example, 2 base fields give room for 3 entries.
        ArrayList<PresenterField<? super UtilityTopupManagerFragment>> presenters = new ArrayList<PresenterField<? super UtilityTopupManagerFragment>>(1 + superPresenterFields.size());
        // The field declared here goes first, followed by all the base fields in their own order.
        presenters.add(new UtilityTopupPresenterBinder());
        presenters.addAll(superPresenterFields);
        return presenters;
    }
}
