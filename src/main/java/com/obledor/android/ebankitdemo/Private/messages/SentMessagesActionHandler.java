package com.obledor.android.ebankitdemo.Private.messages;

import alert.ButtonAlert;
import callbacks.EventCallback;
import dispatch.ListenerEvent;

public final class SentMessagesActionHandler implements ButtonAlert.ButtonClickListener, ListenerEvent {
   /**
    * Only checks that event is a non-null EventCallback: the cast or getClass throws otherwise.
    */
   @Override
   public final void acceptEvent(Object event) {
      ((EventCallback)event).getClass();
   }

   /**
    * Uses no instance state; the static action runs on every click.
    */
   public final void buttonClicked() {
      MessagesSentListFragment.showDeleteConfirmDialogAction();
   }
}
