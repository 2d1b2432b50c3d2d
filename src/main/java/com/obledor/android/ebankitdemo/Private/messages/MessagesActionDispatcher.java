/*
 * Routes alert button clicks and one player event through a single class. For a click, kind picks
 * which fragment's handler runs, and target is that fragment. As a ListenerSet.Event it ignores
 * kind and hands the target player's current repeat mode to the listener it is invoked with.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import app.alert.ButtonClickListener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList.AssociatedAccountTransactionsFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;


public final class MessagesActionDispatcher implements ButtonClickListener, ListenerSet.Event {
   public final int kind;
   public final Object target;

   public MessagesActionDispatcher(int n, Object object) {
      this.kind = n;
      this.target = object;
   }

   @Override
   public final void invoke(Object event) {
      // invoke ignores kind: target must be a Player and event a Player.Listener, whatever kind
      // was given.
      Player messageCommon = (Player) this.target;
      // The repeat mode is read at dispatch time, so each listener gets the player's current value
      // rather than one fixed at construction.
      int i = messageCommon.getRepeatMode();
      ((Player.Listener) event).onRepeatModeChanged(i);
      return;
   }

   public final void buttonClicked() {
      // Cases 0 to 2 cast target to a specific fragment type. Any other kind, for example 3, falls
      // to default and treats target as a BaseFragment, so kind and target must be paired to match
      // these casts.
      switch(this.kind) {
      case 0:
         ((MessagesReplyMessageFragment)this.target).closeBaseDialog();
         return;
      case 1:
         AssociatedAccountTransactionsFragment.onDialogButtonClicked((AssociatedAccountTransactionsFragment) this.target);
         return;
      case 2:
         PreLoginManagerFragment.callSetCookies((PreLoginManagerFragment) this.target);
         return;
      default:
         BaseFragment.invokeOnCreateLambda((BaseFragment) this.target);
      }
   }
}
