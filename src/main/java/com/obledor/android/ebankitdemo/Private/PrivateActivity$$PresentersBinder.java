/*
 * Tells Moxy which presenters to create and inject into PrivateActivity. The nested field builds a
 * new CurrenciesPresenter and stores it in the activity's currenciesPresenter field.
 * getPresenterFields returns that field first, followed by every field declared by the
 * SessionActivity binder, so presenters inherited from the parent activity are bound as well.
 */
package com.obledor.android.ebankitdemo.Private;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.ebankitdemo.SessionActivity$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PrivateActivity$$PresentersBinder extends PresenterBinder<PrivateActivity> {

    
    public class CurrenciesPresenterBinder extends PresenterField<PrivateActivity>
    {
        public CurrenciesPresenterBinder()
        {
            super("currenciesPresenter", null, CurrenciesPresenter.class);
        }

        @Override
        public void bind(@NonNull PrivateActivity target, @NonNull MvpPresenter presenter)
        {
            // The cast assumes Moxy passes back the presenter that providePresenter created for
            // this field.
            target.currenciesPresenter = (CurrenciesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull PrivateActivity target)
        {
            return new CurrenciesPresenter();
        }
    }

    @NonNull
    @Override
    public List<PresenterField<? super PrivateActivity>> getPresenterFields()
    {
        // The capacity of 1 is only an initial size, because the list grows when the parent's
        // fields are appended.
        ArrayList<PresenterField<? super PrivateActivity>> presenters = new ArrayList<>(1);
        presenters.add(new CurrenciesPresenterBinder());
        presenters.addAll(new SessionActivity$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
