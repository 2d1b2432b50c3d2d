/*
 * Supplies Moxy with the presenter fields of ConfigurablePaymentsManagerFragment: its own
 * configurable-payments presenter comes first, followed by the fields reported by
 * BaseTransactionManagerFragment's binder, so the presenters the fragment inherits are bound as
 * well.
 */
package com.obledor.android.ebankitdemo.Private.payments.configurablePayments;

import com.obledor.android.core.features.presenters.payments.configurablePayments.ConfigurablePaymentsPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ConfigurablePaymentsManagerFragment$$PresentersBinder extends PresenterBinder<ConfigurablePaymentsManagerFragment> {

    @Override
    public List<PresenterField<? super ConfigurablePaymentsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super ConfigurablePaymentsManagerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new ConfigurablePaymentsPresenterBinder());

        // A new parent binder is created on each call, and its list is appended after this class's
        // own field.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    /**
     * Descriptor for configurablePaymentsPresenter. The second constructor argument is null,
     * providePresenter builds a presenter with no arguments, and bind casts it and assigns it
     * directly to the fragment's package-visible field.
     */
    public class ConfigurablePaymentsPresenterBinder extends PresenterField<ConfigurablePaymentsManagerFragment> {

        public ConfigurablePaymentsPresenterBinder() {
            super("configurablePaymentsPresenter", null, ConfigurablePaymentsPresenter.class);
        }

        @Override
        public void bind(ConfigurablePaymentsManagerFragment target, MvpPresenter presenter) {
            target.configurablePaymentsPresenter= (ConfigurablePaymentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConfigurablePaymentsManagerFragment target) {
            return new ConfigurablePaymentsPresenter();
        }

    }
}
