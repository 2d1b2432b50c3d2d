/*
 * Moxy presenter binder for AlertsManagerFragment: it lists the presenter fields to fill, starting
 * with the fragment's own alertsPresenter and followed by those gathered by BaseFragment's binder.
 * Moxy takes a presenter from each field's providePresenter and passes it to bind, which stores it
 * on the fragment.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AlertsManagerFragment$$PresentersBinder extends PresenterBinder<AlertsManagerFragment> {

    @NonNull
    @Override
    public List<PresenterField<? super AlertsManagerFragment>> getPresenterFields() {
        List<PresenterField<? super AlertsManagerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new AlertsManagerFragment$$PresentersBinder.AlertsPresenterBinder());
        // The base fragment's presenter fields come after this one, so the fragment also gets its
        // inherited presenters.
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }

    public class AlertsPresenterBinder extends PresenterField<AlertsManagerFragment> {
        public AlertsPresenterBinder() {
            super("alertsPresenter", null, AlertsPresenter.class);
        }

        @Override
        public void bind(@NonNull AlertsManagerFragment target, @NonNull MvpPresenter presenter) {
            // The cast holds because providePresenter below always builds an AlertsPresenter.
            target.alertsPresenter = (AlertsPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull AlertsManagerFragment target) {
            // Each call builds a new, untyped presenter instance.
            return new AlertsPresenter<>();
        }
    }
}
