/*
 * Tells moxy how to fill the three presenter fields of WidgetsSettingsFragment. Each nested
 * PresenterField creates a new presenter of its type and assigns it to the matching fragment
 * field. getPresenterFields returns the three local fields followed by those of BaseFragment's
 * binder, so presenters declared in the base class are handled too.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import com.obledor.android.core.features.presenters.biometric.DeleteBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.biometric.RegisterNewBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class WidgetsSettingsFragment$$PresentersBinder extends PresenterBinder<WidgetsSettingsFragment> {

    public class PreLoginWidgetsPresenterBinder extends PresenterField<WidgetsSettingsFragment> {
        public PreLoginWidgetsPresenterBinder() {
            // The string passed up matches the name of the fragment field this binder fills. The
            // other two nested binders follow the same pattern.
            super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(WidgetsSettingsFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field, which is why this binder
            // sits in the fragment's package. The cast throws if moxy hands over a presenter of
            // another type.
            target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsSettingsFragment delegate) {
            // Creates a fresh presenter with no arguments; the fragment passed in is not used.
            return new PreLoginWidgetsPresenter<>();
        }
    }

    public class RegisterNewBiometricAccessCodePresenterBinder extends PresenterField<WidgetsSettingsFragment> {
        public RegisterNewBiometricAccessCodePresenterBinder() {
            super("registerNewBiometricAccessCodePresenter", null, RegisterNewBiometricAccessCodePresenter.class);
        }

        @Override
        public void bind(WidgetsSettingsFragment target, MvpPresenter presenter) {
            target.registerNewBiometricAccessCodePresenter = (RegisterNewBiometricAccessCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsSettingsFragment delegate) {
            return new RegisterNewBiometricAccessCodePresenter<>();
        }
    }

    public class DeleteBiometricAccessCodePresenterBinder extends PresenterField<WidgetsSettingsFragment> {
        public DeleteBiometricAccessCodePresenterBinder() {
            super("deleteBiometricAccessCodePresenter", null, DeleteBiometricAccessCodePresenter.class);
        }

        @Override
        public void bind(WidgetsSettingsFragment target, MvpPresenter presenter) {
            target.deleteBiometricAccessCodePresenter = (DeleteBiometricAccessCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsSettingsFragment delegate) {
            return new DeleteBiometricAccessCodePresenter<>();
        }
    }


    @Override
    public List<PresenterField<? super WidgetsSettingsFragment>> getPresenterFields() {
        // The capacity of 3 is only a starting size. The list grows when the base fragment's
        // fields are appended after the three local ones.
        List<PresenterField<? super WidgetsSettingsFragment>> presenters = new ArrayList<>(3);
        presenters.add(new PreLoginWidgetsPresenterBinder());
        presenters.add(new RegisterNewBiometricAccessCodePresenterBinder());
        presenters.add(new DeleteBiometricAccessCodePresenterBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
