/*
 * Tells the Moxy presenter machinery which presenter fields LoginManagerFragment has, how to
 * create each presenter and how to store it in the fragment. getPresenterFields returns the
 * fragment's own two binders first, then the binders that BaseFragment's generated binder reports,
 * so inherited presenters are wired as well. Each nested binder passes a field name and presenter
 * class to PresenterField, builds a new presenter in providePresenter, and casts and assigns it in
 * bind.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

// Generated code. Do not modify!
public class LoginManagerFragment$$PresentersBinder extends moxy.PresenterBinder<LoginManagerFragment> {
  @Override
    public java.util.List<moxy.presenter.PresenterField<? super LoginManagerFragment>> getPresenterFields() {
    // The capacity of 2 covers only this class's fields; addAll grows the list for the base-class
    // entries.
    java.util.List<moxy.presenter.PresenterField<? super LoginManagerFragment>> presenters = new java.util.ArrayList<>(2);
    presenters.add(new LoginManagerFragment$$PresentersBinder.LoginWorkflowPresenterBinder());
    presenters.add(new LoginManagerFragment$$PresentersBinder.ProductsPresenterBinder());
    // Base-class binders are appended after the subclass's own.
    presenters.addAll(new com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public  class LoginWorkflowPresenterBinder extends moxy.presenter.PresenterField<LoginManagerFragment> {
    public LoginWorkflowPresenterBinder() {
      super("loginWorkflowPresenter", null, com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter.class);
    }

    @Override
    public void bind(LoginManagerFragment target, moxy.MvpPresenter presenter) {
      // Writes the fragment field directly, so loginWorkflowPresenter must stay accessible from
      // this package and keep this exact type.
      target.loginWorkflowPresenter = (com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter) presenter;
    }

    @Override
    public moxy.MvpPresenter<?> providePresenter(LoginManagerFragment target) {
      // A new presenter is built on each call; the target fragment is not consulted.
      return new com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter();
    }
  }

  public  class ProductsPresenterBinder extends moxy.presenter.PresenterField<LoginManagerFragment> {
    public ProductsPresenterBinder() {
      super("productsPresenter", null, com.obledor.android.core.features.presenters.products.ProductsPresenter.class);
    }

    @Override
    public void bind(LoginManagerFragment target, moxy.MvpPresenter presenter) {
      target.productsPresenter = (com.obledor.android.core.features.presenters.products.ProductsPresenter) presenter;
    }

    @Override
    public moxy.MvpPresenter<?> providePresenter(LoginManagerFragment target) {
      return new com.obledor.android.core.features.presenters.products.ProductsPresenter();
    }
  }
}
