package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.graphics.Bitmap;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideSimpleTargetBitmapListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

/**
 * target is a fragment for the click and bitmap callbacks and the heart-beat controller's component for create(), so one
 * instance serves one role.
 */
public final class BitmapLoaderHandler implements ButtonClickListener, EbkGlideSimpleTargetBitmapListener, ComponentFactory {

    public final Object target;


    public BitmapLoaderHandler(Object target) {
        this.target = target;
    }


    @Override
    public final void buttonClicked() {
        ((AccountOpeningBeforeStartFragment) this.target).hideLoading();
    }

    @Override
    public final void onResourceReady(Bitmap resource) {
        LoyaltyCardsAddEditCardFragment.setBackImageBitmap((LoyaltyCardsAddEditCardFragment) this.target, resource);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The controller's constructor is private to the library; its own component factory reads
        // the context, persistence key, consumers and background executor from the container.
        return DefaultHeartBeatController.component().getFactory().create(container);
    }
}
