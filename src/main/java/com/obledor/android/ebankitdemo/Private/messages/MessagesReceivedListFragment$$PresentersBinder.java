/*
 * Tells the Moxy presenter framework which presenter fields MessagesReceivedListFragment has and
 * how to fill them. getPresenterFields returns one PresenterField for each of the fragment's two
 * presenters, then appends the fields that BaseFragment's binder reports, so presenters declared
 * in the base class are bound as well. Each field object builds a new presenter in
 * providePresenter and stores the presenter it receives into the fragment's package-visible field
 * in bind.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesReceivedListFragment$$PresentersBinder extends PresenterBinder<MessagesReceivedListFragment> {
   public MessagesReceivedListFragment$$PresentersBinder() {
   }

   public List<PresenterField<? super MessagesReceivedListFragment>> getPresenterFields() {
      // The capacity of 2 is only a starting size, and the list grows when the base fields are
      // appended.
      List<PresenterField<? super MessagesReceivedListFragment>> presenters = new ArrayList(2);
      presenters.add(new MessagesReceivedListFragment$$PresentersBinder.MessagesListPresenterBinder());
      presenters.add(new MessagesReceivedListFragment$$PresentersBinder.MessageDeletePresenterBinder());
      // The fragment's own fields come first and the inherited BaseFragment fields follow them.
      presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
      return presenters;
   }

   public class MessageDeletePresenterBinder extends PresenterField<MessagesReceivedListFragment> {
      public MessageDeletePresenterBinder() {
         // Passes the target field name, a null tag and the presenter class that this field
         // expects.
         super("messageDeletePresenter", (String) null, MessageDeletePresenter.class);
      }

      public void bind(MessagesReceivedListFragment target, MvpPresenter presenter) {
         // The cast needs a MessageDeletePresenter and throws ClassCastException for any other
         // presenter type.
         target.messageDeletePresenter = (MessageDeletePresenter)presenter;
      }

      public MvpPresenter<?> providePresenter(MessagesReceivedListFragment target) {
         // The target is not used, so each call returns a new presenter with no fragment state.
         MessageDeletePresenter presenter = new MessageDeletePresenter<>();
         return presenter;
      }
   }

   public class MessagesListPresenterBinder extends PresenterField<MessagesReceivedListFragment> {
      public MessagesListPresenterBinder() {
         // Describes the messagesListPresenter field: its name, a null tag and
         // MessagesListPresenter as the expected class.
         super("messagesListPresenter", (String) null, MessagesListPresenter.class);
      }

      public void bind(MessagesReceivedListFragment target, MvpPresenter presenter) {
         // Writes straight into the package-visible field, which is why this binder shares the
         // fragment's package.
         target.messagesListPresenter = (MessagesListPresenter)presenter;
      }

      public MvpPresenter<?> providePresenter(MessagesReceivedListFragment target) {
         MessagesListPresenter presenter = new MessagesListPresenter<>();
         return presenter;
      }
   }
}
