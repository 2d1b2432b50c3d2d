/*
 * Tells the Moxy framework which presenters PrivateActivityWithNavigation needs and how to hand
 * them over. getPresenterFields returns a list with a single LogoutPresenterBinder. For that
 * entry, providePresenter builds a new LogoutPresenter and bind casts it and stores it in the
 * activity's package-visible logoutPresenter field. That field has no initializer, so it stays
 * null until bind has run.
 */
package com.obledor.android.ebankitdemo.Private;

public class PrivateActivityWithNavigation$$PresentersBinder extends moxy.PresenterBinder<com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation> {
  @Override
  public java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation>> getPresenterFields() {
    java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation>> presenters = new java.util.ArrayList<>(1);
    presenters.add(new com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation$$PresentersBinder.LogoutPresenterBinder());
    return presenters;
  }
  /**
   * Describes the one presenter field, named "logoutPresenter", with a null tag argument and
   * LogoutPresenter as the presenter class.
   */
  public class LogoutPresenterBinder extends moxy.presenter.PresenterField<com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation> {
    public LogoutPresenterBinder() {
      super(
        "logoutPresenter",
                null,
        com.obledor.android.core.features.presenters.logout.LogoutPresenter.class
      );
    }

    @Override
    public void bind(com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation target, moxy.MvpPresenter presenter) {
      target.logoutPresenter = (com.obledor.android.core.features.presenters.logout.LogoutPresenter) presenter;
    }

    @Override
    public moxy.MvpPresenter<?> providePresenter(com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation target) {
      return new com.obledor.android.core.features.presenters.logout.LogoutPresenter<>();
    }
  }
}
