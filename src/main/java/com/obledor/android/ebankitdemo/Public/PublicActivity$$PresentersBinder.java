/*
 * Lists the three presenter fields of PublicActivity so that Moxy can create and inject them.
 * getPresenterFields returns one binder per field. Each binder's providePresenter builds a new
 * presenter with no arguments, and its bind casts that presenter and stores it straight into the
 * matching package-private field of the activity. The binders write to those fields by name, so
 * renaming or removing a field in PublicActivity means changing the matching binder here too.
 */
package com.obledor.android.ebankitdemo.Public;

import com.obledor.android.core.features.presenters.configurations.ConfigurationsPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PublicActivity$$PresentersBinder extends PresenterBinder<PublicActivity> {
  @Override
  public List<PresenterField<? super PublicActivity>> getPresenterFields() {
    // Capacity 3 matches the three binders added below, listed in this order: configurations, then
    // settings, then logout.
    List<PresenterField<? super PublicActivity>> presenters = new ArrayList<>(3);
    presenters.add(new ConfigurationsPresenterBinder());
    presenters.add(new SettingsConfigurationsPresenterBinder());
    presenters.add(new LogoutPresenterBinder());
    return presenters;
  }

  /**
   * @see ConfigurationsPresenter
   */
  public class ConfigurationsPresenterBinder extends PresenterField<PublicActivity> {
    public ConfigurationsPresenterBinder() {
      // Passes the field name as the tag, null as the presenter id, and the presenter class; the
      // other two binders follow the same pattern.
      super("configurationsPresenter", null, ConfigurationsPresenter.class);
    }

    @Override
    public void bind(PublicActivity target, MvpPresenter presenter) {
      // The cast expects the presenter made by providePresenter below; a presenter of any other
      // type would throw ClassCastException here.
      target.configurationsPresenter = (ConfigurationsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PublicActivity delegate) {
      // The delegate argument is ignored; each call returns a newly constructed presenter.
      return new ConfigurationsPresenter();
    }
  }

  /**
   * @see SettingsConfigurationsPresenter
   */
  public class SettingsConfigurationsPresenterBinder extends PresenterField<PublicActivity> {
    public SettingsConfigurationsPresenterBinder() {
      super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
    }

    @Override
    public void bind(PublicActivity target, MvpPresenter presenter) {
      target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PublicActivity delegate) {
      return new SettingsConfigurationsPresenter();
    }
  }

  /**
   * @see LogoutPresenter
   */
  public class LogoutPresenterBinder extends PresenterField<PublicActivity> {
    public LogoutPresenterBinder() {
      super("logoutPresenter", null, LogoutPresenter.class);
    }

    @Override
    public void bind(PublicActivity target, MvpPresenter presenter) {
      target.logoutPresenter = (LogoutPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PublicActivity delegate) {
      return new LogoutPresenter();
    }
  }
}
