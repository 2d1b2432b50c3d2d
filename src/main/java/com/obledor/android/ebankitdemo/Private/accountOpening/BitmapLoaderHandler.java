package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.content.Context;
import android.graphics.Bitmap;

import agents.InfoPublisher;

import app.alert.ButtonClickListener;

import appcore.AppHandle;

import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideSimpleTargetBitmapListener;

import components.ComponentContainer;
import components.ComponentFactory;
import components.QualifiedKey;

import controllers.ControllerConsumer;
import controllers.DefaultController;

import java.util.concurrent.Executor;

/**
 * target is a fragment for the click and bitmap callbacks and a QualifiedKey for create(), so one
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
        LoyaltyCardsAddEditCardFragment.onBitmapLoaded((LoyaltyCardsAddEditCardFragment) this.target, resource);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Argument order must match DefaultController's constructor. target selects which
        // qualified Executor the controller gets.
        return new DefaultController(container.get(Context.class), container.get(AppHandle.class).getKey(),
                container.provide(QualifiedKey.of(ControllerConsumer.class)), container.provideAll(InfoPublisher.class),
                (Executor) container.getQualified((QualifiedKey) this.target));
    }
}
