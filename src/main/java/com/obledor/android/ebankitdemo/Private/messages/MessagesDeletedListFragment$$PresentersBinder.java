/*
 * Lets Moxy supply this fragment's presenters. One field entry builds a new MessagesListPresenter
 * and writes it into the fragment's messagesListPresenter field. The entries from BaseFragment's
 * binder are then appended, so the presenters the base class declares are bound as well.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesDeletedListFragment$$PresentersBinder extends PresenterBinder<MessagesDeletedListFragment> {
  @Override
  public List<PresenterField<? super MessagesDeletedListFragment>> getPresenterFields() {
    ArrayList<PresenterField<? super MessagesDeletedListFragment>> presenters = new ArrayList<>(1);
    presenters.add(new MessagesListPresenterBinder());
    // Base-class entries come after this class's own entry in the returned list.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public class MessagesListPresenterBinder extends PresenterField<MessagesDeletedListFragment> {
    public MessagesListPresenterBinder() {
      super("messagesListPresenter", null, MessagesListPresenter.class);
    }

    @Override
    public void bind(MessagesDeletedListFragment target, MvpPresenter presenter) {
      target.messagesListPresenter = (MessagesListPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(MessagesDeletedListFragment target) {
      // Builds a new presenter on each call; the target fragment is not read.
      return new MessagesListPresenter();
    }
  }
}
