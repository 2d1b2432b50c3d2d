package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.ui.helpers.DebouncedClickListener;

import player.DefaultComponentFactory;

import suppliers.ValueSupplier;

/**
 * target must be an AccountOpeningBeforeStartFragment for clicks and an androidx.fragment.app.v_2
 * for get(). Every get() builds a new factory.
 */
public final class ProviderHandler implements DebouncedClickListener.OnDebouncedClickListener, ValueSupplier {

    public final Object target;


    public ProviderHandler(Object target) {
        this.target = target;
    }


    @Override
    public final void onDebouncedClick(View v) {
        AccountOpeningBeforeStartFragment.initViews((AccountOpeningBeforeStartFragment) this.target, v);
    }

    @Override
    public final Object get() {
        return new DefaultComponentFactory((androidx.fragment.app.v_2) this.target);
    }
}
