/*
 * Moxy-generated binder that tells Moxy which presenter fields WatchSettingsFragment has, how to
 * create its WatchSettingsPresenter, and how to store it back in the fragment.
 */
package com.obledor.android.ebankitdemo.Private.settings.watch;

import com.obledor.android.core.features.presenters.watchSettings.WatchSettingsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class WatchSettingsFragment$$PresentersBinder extends PresenterBinder<WatchSettingsFragment> {
  public class WatchSettingsPresenterBinder extends PresenterField<WatchSettingsFragment> {
    public WatchSettingsPresenterBinder() {
      super("watchSettingsPresenter", null, WatchSettingsPresenter.class);
    }

    @Override
    public void bind(WatchSettingsFragment target, MvpPresenter presenter) {
      // Stores the presenter Moxy supplies in the fragment's injected field.
      target.watchSettingsPresenter = (WatchSettingsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(WatchSettingsFragment target) {
      // Builds a new presenter, with no arguments, whenever Moxy asks for one.
      return new WatchSettingsPresenter();
    }
  }

  @Override
  public List<PresenterField<? super WatchSettingsFragment>> getPresenterFields() {
    List<PresenterField<? super WatchSettingsFragment>> list = new ArrayList<PresenterField<? super WatchSettingsFragment>>(1);
    list.add(new WatchSettingsPresenterBinder());
    // Appends the base fragment's fields after this class's own, so presenters declared in
    // BaseFragment are bound as well.
    list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return list;
  }
}
