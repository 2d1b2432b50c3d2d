/*
 * Combines three callback roles around one target. A dialog button is dispatched by mode to a
 * fragment action, a Tasks continuation runs a Runnable, and an ExoPlayer iteration-finished event
 * reports the accumulated events to a listener.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.changeProfile.ChangeProfileContainerFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesNewMessageFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Continuation;

/**
 * mode only affects buttonClicked. then() needs a Runnable target and invoke(listener, flags) a Player
 * one.
 */
public final class ManagerRunHandler implements ButtonClickListener, Continuation, ListenerSet.IterationFinishedEvent {

    // Selects which action runs on callback.
    public final int mode;
    public final Object target;

    public ManagerRunHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void buttonClicked() {
        // Modes 0 and 1 pick onboarding cancel and profile retry; any other mode closes the
        // new-message dialog.
        switch (this.mode) {
            case 0:
                AccountOpeningManagerFragment.onCancelOnBoardingConfirmed((AccountOpeningManagerFragment) this.target);
                break;
            case 1:
                ChangeProfileContainerFragment.retrySelectProfile((ChangeProfileContainerFragment) this.target);
                break;
            default:
                ((MessagesNewMessageFragment) this.target).closeBaseDialog();
                break;
        }
    }

    @Override
    public final Object then(Task completionEvent) {
        ((Runnable) this.target).run();
        // Returns an already-completed Task with a null result, so anything chained after this
        // continuation proceeds right away.
        return Tasks.forResult(null);
    }

    @Override
    public final void invoke(Object message, FlagSet result) {
        // The FlagSet holds the events gathered during one iteration. It is wrapped in
        // Player.Events and sent with the player, and the player's getClass call throws first if
        // target is null.
        Player.Listener messageState = (Player.Listener) message;
        ((Player) this.target).getClass();
        messageState.onEvents((Player) this.target, new Player.Events(result));
    }
}
