package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import java.util.concurrent.Callable;

public final class ManagerLoadHandler implements ButtonClickListener, Continuation {

    public final Object target;

    public ManagerLoadHandler(Object target) {
        this.target = target;
    }


    @Override
    public final void buttonClicked() {
        AccountOpeningManagerFragment.loadConsents((AccountOpeningManagerFragment) this.target);
    }

    @Override
    public final Object then(Task completionEvent) throws Exception {
        // The incoming event is ignored. Whatever the call returns must be a Task, or
        // the cast throws.
        return (Task) ((Callable) this.target).call();
    }
}
