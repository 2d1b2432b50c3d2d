/*
 * Binds the two presenters of GeneralSettingsFragment for the Moxy framework. getPresenterFields
 * lists one PresenterField per presenter, then appends the fields declared for BaseFragment, so
 * the base presenters are bound too. Each field creates its presenter with providePresenter and
 * writes it straight into the fragment's package-visible field in bind.
 */
package com.obledor.android.ebankitdemo.Private.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.features.presenters.cultures.CulturesPresenter;
import com.obledor.android.core.features.presenters.generalSettings.AlertCustomerDataPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GeneralSettingsFragment$$PresentersBinder extends PresenterBinder<GeneralSettingsFragment> {

    @Override
    @NonNull
    public List<PresenterField<? super GeneralSettingsFragment>> getPresenterFields() {
        // The capacity of 2 is only a starting size; the list grows when the base fields are
        // appended.
        ArrayList<PresenterField<? super GeneralSettingsFragment>> presenters = new ArrayList<>(2);
        presenters.add(new CulturesPresenterBinder());
        presenters.add(new AlertCustomerDataPresenterBinder());

        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class CulturesPresenterBinder extends PresenterField<GeneralSettingsFragment> {
        public CulturesPresenterBinder() {
            // The first argument names the target field in GeneralSettingsFragment, and the class
            // tells the framework which presenter type this field holds.
            super("culturesPresenter", null, CulturesPresenter.class);
        }

        @Override
        public void bind(@NonNull GeneralSettingsFragment target, @NonNull MvpPresenter presenter) {
            // The cast matches the class given to the constructor, so the presenter handed in is
            // of that type.
            target.culturesPresenter = (CulturesPresenter) presenter;
        }

        @Nullable
        @Override
        public MvpPresenter<?> providePresenter(@NonNull GeneralSettingsFragment target) {
            // A new presenter is created here each time the framework asks this field for one.
            return new CulturesPresenter<>();
        }
    }

    public class AlertCustomerDataPresenterBinder extends PresenterField<GeneralSettingsFragment> {
        public AlertCustomerDataPresenterBinder() {
            super("alertCustomerDataPresenter", null, AlertCustomerDataPresenter.class);
        }

        @Override
        public void bind(@NonNull GeneralSettingsFragment target, @NonNull MvpPresenter presenter) {
            target.alertCustomerDataPresenter = (AlertCustomerDataPresenter) presenter;
        }

        @Nullable
        @Override
        public MvpPresenter<?> providePresenter(@NonNull GeneralSettingsFragment target) {
            return new AlertCustomerDataPresenter<>();
        }
    }
}
