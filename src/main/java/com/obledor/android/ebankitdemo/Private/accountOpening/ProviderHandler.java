package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.ui.helpers.DebouncedClickListener;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.common.base.Supplier;

/**
 * target must be an AccountOpeningBeforeStartFragment for clicks and a Context
 * for get(). Every get() builds a new factory.
 */
public final class ProviderHandler implements DebouncedClickListener.OnDebouncedClickListener, Supplier {

    public final Object target;


    public ProviderHandler(Object target) {
        this.target = target;
    }


    @Override
    public final void onDebouncedClick(View v) {
        AccountOpeningBeforeStartFragment.onBackClick((AccountOpeningBeforeStartFragment) this.target, v);
    }

    @Override
    public final Object get() {
        return new DefaultRenderersFactory((Context) this.target);
    }
}
