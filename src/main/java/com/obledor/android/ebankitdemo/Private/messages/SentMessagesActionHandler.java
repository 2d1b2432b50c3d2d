package com.obledor.android.ebankitdemo.Private.messages;

import app.alert.ButtonClickListener;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SentMessagesActionHandler implements ButtonClickListener, ListenerSet.Event {
   /**
    * Only checks that event is a non-null AnalyticsListener: the cast or getClass throws otherwise.
    */
   @Override
   public final void invoke(Object event) {
      ((AnalyticsListener)event).getClass();
   }

   /**
    * Uses no instance state; the static action runs on every click.
    */
   public final void buttonClicked() {
      MessagesSentListFragment.showDeleteConfirmDialogAction();
   }
}
