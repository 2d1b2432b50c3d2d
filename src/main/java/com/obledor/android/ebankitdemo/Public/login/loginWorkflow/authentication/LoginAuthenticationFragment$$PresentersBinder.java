/*
 * Supplies the presenter bindings for LoginAuthenticationFragment. getPresenterFields lists one
 * field binder for each injected presenter, followed by the binders inherited from the base
 * fragment. The library uses each binder in two ways: it creates a presenter through
 * providePresenter, and it stores that presenter in the matching fragment field through bind.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.manageOtp.OtpPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginAuthenticationFragment$$PresentersBinder extends PresenterBinder<LoginAuthenticationFragment> {

  @Override public List<PresenterField<? super LoginAuthenticationFragment>> getPresenterFields() {
    // The list is sized for the three local binders and grows when the base fragment's binders are
    // appended. The fragment's own fields therefore always come first in the returned list.
    ArrayList<PresenterField<? super LoginAuthenticationFragment>> presenters = new ArrayList<PresenterField<? super LoginAuthenticationFragment>>(3);
    presenters.add(new ContentPresenterBinder());
    presenters.add(new OtpPresenterBinder());
    presenters.add(new TransactionWorkflowPresenterBinder());
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  /**
   * Pairs the tag contentPresenter with ContentPresenter. bind casts the presenter it receives and
   * writes it into the fragment's package-visible field. providePresenter builds a new instance
   * without reading the target.
   */
  public class ContentPresenterBinder extends PresenterField<LoginAuthenticationFragment> {

    public ContentPresenterBinder() {
      super("contentPresenter", null, ContentPresenter.class);
    }

    @Override public void bind(LoginAuthenticationFragment target, MvpPresenter presenter) {
      target.contentPresenter = (ContentPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(LoginAuthenticationFragment target) {
      return new ContentPresenter<>();
    }
  }

  /**
   * Follows the same pattern for the otpPresenter field and OtpPresenter.
   */
  public class OtpPresenterBinder extends PresenterField<LoginAuthenticationFragment> {

    public OtpPresenterBinder() {
      super("otpPresenter", null, OtpPresenter.class);
    }

    @Override public void bind(LoginAuthenticationFragment target, MvpPresenter presenter) {
      target.otpPresenter = (OtpPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(LoginAuthenticationFragment target) {
      return new OtpPresenter<>();
    }
  }

  /**
   * Follows the same pattern for transactionWorkflowPresenter. The cast in bind throws
   * ClassCastException if a presenter of any other class arrives under this binder.
   */
  public class TransactionWorkflowPresenterBinder extends PresenterField<LoginAuthenticationFragment> {

    public TransactionWorkflowPresenterBinder() {
      super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
    }

    @Override public void bind(LoginAuthenticationFragment target, MvpPresenter presenter) {
      target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(LoginAuthenticationFragment target) {
      return new TransactionWorkflowPresenter<>();
    }
  }
}
