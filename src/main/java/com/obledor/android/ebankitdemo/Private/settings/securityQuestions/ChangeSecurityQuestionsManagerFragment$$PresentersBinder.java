/*
 * Moxy presenter binder for the security-questions manager fragment. It lists the presenter fields
 * to inject: its own field first, then those of the base transaction manager. For its own field it
 * creates a new DefineSecurityQuestionsPresenter and stores it in the fragment's presenter field.
 */
package com.obledor.android.ebankitdemo.Private.settings.securityQuestions;

import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class ChangeSecurityQuestionsManagerFragment$$PresentersBinder
        extends moxy.PresenterBinder<ChangeSecurityQuestionsManagerFragment> {
  @Override
  public List<PresenterField<? super ChangeSecurityQuestionsManagerFragment>> getPresenterFields() {
    List<PresenterField<? super ChangeSecurityQuestionsManagerFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinder());
    // Appending the parent binder's fields means presenters declared in the base manager class are
    // bound too. The initial capacity of 1 only sizes the starting array, and the list grows as
    // needed.
    list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
    return list;
  }

  public class PresenterBinder extends PresenterField<ChangeSecurityQuestionsManagerFragment> {
    public PresenterBinder() {
      super("presenter", null, DefineSecurityQuestionsPresenter.class);
    }

    @Override
    public void bind(ChangeSecurityQuestionsManagerFragment target, MvpPresenter presenter) {
      // Moxy calls this with the presenter made by providePresenter below, so the cast to
      // DefineSecurityQuestionsPresenter holds.
      target.presenter = (DefineSecurityQuestionsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ChangeSecurityQuestionsManagerFragment delegateProvider) {
      return new DefineSecurityQuestionsPresenter<>();
    }
  }
}
