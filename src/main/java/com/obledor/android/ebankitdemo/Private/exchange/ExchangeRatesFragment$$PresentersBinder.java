/*
 * Tells the Moxy presenter framework how to create and inject the two presenters that
 * ExchangeRatesFragment declares. getPresenterFields returns one PresenterField for each of them,
 * then appends the fields that BaseFragment's binder returns. The framework can ask each field for
 * a new presenter through providePresenter. It then hands that presenter back through bind, which
 * stores it in the fragment's package-visible field.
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

public class ExchangeRatesFragment$$PresentersBinder extends PresenterBinder<ExchangeRatesFragment> {
    @Override
    public List<PresenterField<? super ExchangeRatesFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's own fields. The list grows when the base
        // fragment's fields are appended.
        List<PresenterField<? super ExchangeRatesFragment>> presenters = new ArrayList<>(2);
        presenters.add(new CurrenciesPresenterBinder());
        presenters.add(new ExchangesPresenterBinder());
        // The base fragment's fields come after this class's own two fields, so the base
        // presenters are injected as well.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class CurrenciesPresenterBinder extends PresenterField<ExchangeRatesFragment> {
        @Override
        public void bind(ExchangeRatesFragment target, MvpPresenter presenter) {
            // The cast assumes the framework passes the presenter that providePresenter created
            // for this field.
            target.currenciesPresenter = (CurrenciesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeRatesFragment target) {
            return new CurrenciesPresenter();
        }

        public CurrenciesPresenterBinder() {
            // The tag matches the fragment's field name. The presenter class is passed so the
            // framework knows the type.
            super("currenciesPresenter", null, CurrenciesPresenter.class);
        }
    }

    public class ExchangesPresenterBinder extends PresenterField<ExchangeRatesFragment> {
        @Override
        public void bind(ExchangeRatesFragment target, MvpPresenter presenter) {
            target.exchangesPresenter = (ExchangesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExchangeRatesFragment target) {
            return new ExchangesPresenter();
        }

        public ExchangesPresenterBinder() {
            super("exchangesPresenter", null, ExchangesPresenter.class);
        }
    }
}
