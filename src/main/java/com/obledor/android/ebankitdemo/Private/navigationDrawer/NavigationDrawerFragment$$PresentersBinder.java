/*
 * Moxy binder for NavigationDrawerFragment. It declares the single presenter field,
 * logoutPresenter, supplies a new LogoutPresenter when one is needed, and writes that presenter
 * into the fragment's package-private field.
 */
package com.obledor.android.ebankitdemo.Private.navigationDrawer;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class NavigationDrawerFragment$$PresentersBinder extends PresenterBinder<NavigationDrawerFragment> {
  @Override
  public List<PresenterField<? super NavigationDrawerFragment>> getPresenterFields() {
    ArrayList<PresenterField<? super NavigationDrawerFragment>> presenters = new ArrayList<PresenterField<? super NavigationDrawerFragment>>(1);
    presenters.add(new LogoutPresenterBinder());
    return presenters;
  }

  public class LogoutPresenterBinder extends PresenterField<NavigationDrawerFragment> {
    public LogoutPresenterBinder() {
      // Arguments are the field's tag, a null presenter id and the presenter class.
      super("logoutPresenter", null, LogoutPresenter.class);
    }

    @Override
    public void bind(NavigationDrawerFragment target, MvpPresenter presenter) {
      // Direct assignment works because the binder is in the fragment's package and the field has
      // no private modifier.
      target.logoutPresenter = (LogoutPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NavigationDrawerFragment delegate) {
      return new LogoutPresenter();
    }
  }
}
