/*
 * Moxy presenter binder for BiometricSettingsManagerFragment. getPresenterFields lists the
 * fragment's own presenter field first and then appends every field the BaseFragment binder
 * reports, so presenters of both the subclass and the base class get bound. For the own field,
 * Moxy obtains a new BiometricSettingsManagerPresenter through providePresenter and hands it to
 * bind. bind stores it in the fragment's package-visible @InjectPresenter field, whose name is
 * used as the tag.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import com.obledor.android.core.features.presenters.biometric.BiometricSettingsManagerPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BiometricSettingsManagerFragment$$PresentersBinder extends PresenterBinder<BiometricSettingsManagerFragment> {
    @Override
    public List<PresenterField<? super BiometricSettingsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super BiometricSettingsManagerFragment>> presenters = new ArrayList<PresenterField<? super BiometricSettingsManagerFragment>>(1);
        presenters.add(new BiometricSettingsManagerPresenterBinder());
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class BiometricSettingsManagerPresenterBinder extends PresenterField<BiometricSettingsManagerFragment> {
        public BiometricSettingsManagerPresenterBinder() {
            super("biometricSettingsManagerPresenter", null, BiometricSettingsManagerPresenter.class);
        }

        @Override
        public void bind(BiometricSettingsManagerFragment target, MvpPresenter presenter) {
            // The cast relies on Moxy passing the presenter produced for this field's presenter
            // class.
            target.biometricSettingsManagerPresenter = (BiometricSettingsManagerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BiometricSettingsManagerFragment delegate) {
            return new BiometricSettingsManagerPresenter();
        }
    }
}
