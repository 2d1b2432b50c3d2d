/*
 * Tells Moxy which presenters BiometricSettingsDetailsFragment holds, how to create each one and
 * how to store it into the fragment. Each inner PresenterField carries a field's tag and presenter
 * class, builds a fresh presenter in providePresenter and casts and assigns it in bind.
 * getPresenterFields lists the fragment's own three fields first, then the fields from
 * BaseFragment's binder, so inherited presenters are bound through the same list.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import com.obledor.android.core.features.presenters.biometric.BiometricSettingsDetailsPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BiometricSettingsDetailsFragment$$PresentersBinder extends PresenterBinder<BiometricSettingsDetailsFragment> {
    @Override
    public List<PresenterField<? super BiometricSettingsDetailsFragment>> getPresenterFields() {
        // The capacity of 3 covers only this fragment's own fields; appending the base fields
        // afterwards grows the list as needed.
        ArrayList<PresenterField<? super BiometricSettingsDetailsFragment>> presenterFields = new ArrayList<>(3);
        presenterFields.add(new ContentPresenterBinder());
        presenterFields.add(new BiometricSettingsDetailsPresenterBinder());
        presenterFields.add(new FingerprintAuthenticationPresenterBinder());
        // Appending the base binder's fields lets the presenters declared on BaseFragment be
        // created and injected together with this fragment's own presenters.
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    /**
     * Binds the contentPresenter field; the tag passed to super is the field name, and the null
     * middle argument is passed through unchanged.
     */
    public class ContentPresenterBinder extends PresenterField<BiometricSettingsDetailsFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(BiometricSettingsDetailsFragment target, MvpPresenter presenter) {
            // The raw presenter is cast without a check, so it must be the ContentPresenter this
            // field's providePresenter made, or a ClassCastException follows.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment target) {
            // Ignores the target and builds a new presenter with no arguments each time Moxy asks
            // for one.
            return new ContentPresenter();
        }
    }

    /**
     * Same pattern as ContentPresenterBinder, applied to the biometricSettingsDetailsPresenter
     * field that sends activate and deactivate requests.
     */
    public class BiometricSettingsDetailsPresenterBinder extends PresenterField<BiometricSettingsDetailsFragment> {
        public BiometricSettingsDetailsPresenterBinder() {
            super("biometricSettingsDetailsPresenter", null, BiometricSettingsDetailsPresenter.class);
        }

        @Override
        public void bind(BiometricSettingsDetailsFragment target, MvpPresenter presenter) {
            target.biometricSettingsDetailsPresenter = (BiometricSettingsDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment target) {
            return new BiometricSettingsDetailsPresenter();
        }
    }

    /**
     * Same pattern again, for the fingerprintAuthenticationPresenter field that checks whether the
     * device has a fingerprint enrolled.
     */
    public class FingerprintAuthenticationPresenterBinder extends PresenterField<BiometricSettingsDetailsFragment> {
        public FingerprintAuthenticationPresenterBinder() {
            super("fingerprintAuthenticationPresenter", null, FingerprintAuthenticationPresenter.class);
        }

        @Override
        public void bind(BiometricSettingsDetailsFragment target, MvpPresenter presenter) {
            target.fingerprintAuthenticationPresenter = (FingerprintAuthenticationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsDetailsFragment target) {
            return new FingerprintAuthenticationPresenter();
        }
    }
}
