/*
 * Builds the list of presenter fields that the Moxy library uses to create presenters for
 * SettingsFragment and inject them into it. Two nested binders cover the fragment's own
 * presenters, and the base fragment binder's fields are appended after them. Each binder makes a
 * new presenter in providePresenter, and bind casts that presenter into the matching
 * package-visible field of the fragment.
 */
package com.obledor.android.ebankitdemo.Public;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {
    @Override
    public List<PresenterField<? super SettingsFragment>> getPresenterFields() {
        // The capacity of 2 only sizes the list for the fragment's own binders; it grows when the
        // base fields are added.
        List<PresenterField<? super SettingsFragment>> list = new ArrayList<>(2);
        list.add(new SettingsFragment$$PresentersBinder.SettingsConfigurationsPresenterBinder());
        list.add(new SettingsFragment$$PresentersBinder.LoggerPresenterBinder());
        // Base fragment fields come after this class's own, so the base presenters are injected as
        // well.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    /**
     * Restore presenter to field com.obledor.android.ebankitdemo.Public.SettingsFragment#settingsConfigurationsPresenter
     */
    public class SettingsConfigurationsPresenterBinder extends PresenterField<SettingsFragment> {
        public SettingsConfigurationsPresenterBinder() {
            // Registers under the name of the field it fills, with the presenter class used for
            // the cast in bind.
            super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter having come from providePresenter below, which
            // always makes a SettingsConfigurationsPresenter.
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            return new SettingsConfigurationsPresenter();
        }
    }

    /**
     * Restore presenter to field com.obledor.android.ebankitdemo.Public.SettingsFragment#loggerPresenter
     */
    public class LoggerPresenterBinder extends PresenterField<SettingsFragment> {
        public LoggerPresenterBinder() {
            super("loggerPresenter", null, LoggerPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter having come from providePresenter below.
            target.loggerPresenter = (LoggerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            return new LoggerPresenter();
        }
    }
}
