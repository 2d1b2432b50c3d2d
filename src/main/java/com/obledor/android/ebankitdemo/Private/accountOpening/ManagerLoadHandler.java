package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import tasks.CompletionEvent;
import tasks.ResultContinuation;

import work.ResultCall;

public final class ManagerLoadHandler implements ButtonClickListener, ResultContinuation {

    public final Object target;

    public ManagerLoadHandler(Object target) {
        this.target = target;
    }


    @Override
    public final void buttonClicked() {
        AccountOpeningManagerFragment.loadMboxConsentsResult((AccountOpeningManagerFragment) this.target);
    }

    @Override
    public final Object then(CompletionEvent completionEvent) {
        // The incoming event is ignored. Whatever the call returns must be a CompletionEvent, or
        // the cast throws.
        return (CompletionEvent) ((ResultCall) this.target).call();
    }
}
