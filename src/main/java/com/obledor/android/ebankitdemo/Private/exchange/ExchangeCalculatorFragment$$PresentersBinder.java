/*
 * Lets Moxy create and inject the two presenters of ExchangeCalculatorFragment. getPresenterFields
 * returns one PresenterField per presenter, followed by the fields that
 * BaseFragment$$PresentersBinder reports for the parent class. Each field's providePresenter
 * builds a new presenter, and its bind writes that presenter into the matching package-private
 * field of the fragment.
 */
package com.obledor.android.ebankitdemo.Private.exchange;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ExchangeCalculatorFragment$$PresentersBinder extends PresenterBinder<ExchangeCalculatorFragment> {

    @Override
    public List<PresenterField<? super ExchangeCalculatorFragment>> getPresenterFields() {
        // This fragment's own two fields come first and the parent's fields are appended after
        // them. The list grows past its starting capacity of 2 as soon as the parent has any
        // fields.
        List<PresenterField<? super ExchangeCalculatorFragment>> superPresenterFields = new ArrayList<>(2);
        superPresenterFields.add(new CurrenciesPresenterBinder());
        superPresenterFields.add(new ExchangesPresenterBinder());
        superPresenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return superPresenterFields;
    }

    public class CurrenciesPresenterBinder extends PresenterField<ExchangeCalculatorFragment> {
        public CurrenciesPresenterBinder() {
            // Passes the field name, a null second argument and the presenter class to
            // PresenterField.
            super("currenciesPresenter", null, CurrenciesPresenter.class);
        }

        @Override
        public void bind(ExchangeCalculatorFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's field, so that field must stay non-private and
            // in the same package as this binder.
            target.currenciesPresenter = (CurrenciesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeCalculatorFragment target) {
            // Builds a fresh CurrenciesPresenter without using the target fragment.
            return new CurrenciesPresenter();
        }
    }

    public class ExchangesPresenterBinder extends PresenterField<ExchangeCalculatorFragment> {
        public ExchangesPresenterBinder() {
            super("exchangesPresenter", null, ExchangesPresenter.class);
        }

        @Override
        public void bind(ExchangeCalculatorFragment target, MvpPresenter presenter) {
            target.exchangesPresenter = (ExchangesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeCalculatorFragment target) {
            return new ExchangesPresenter();
        }
    }
}
