/*
 * Loads images through Glide in two ways: an address straight into an image view, with optional
 * placeholder and error drawables, or an address or file path decoded to a bitmap and handed to a
 * listener through a CustomTarget. The two loadBitmapFromResource overloads differ only in the
 * listener type and in how many Glide callbacks they pass on. Bitmap loads are started with the
 * application context, so they are not scoped to any screen.
 */
package com.obledor.android.ebankitdemo.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obledor.android.core.CoreApplicationClass;

/**
 * Image loading through Glide: an address into an image view, or an address (or local file path)
 * to a bitmap for a listener.
 */
public final class EbkGlideHelper {

    private EbkGlideHelper() {
    }

    /**
     * Glide.with(view) scopes the request to the screen that holds the view, so the request stops
     * when that screen is destroyed.
     */
    public static void loadImageFromUrl(EbkGlideData data) {
        RequestBuilder<Drawable> request = Glide.with(data.getImageView()).load(data.getUrl());
        // A resource id of 0 means no drawable, as the two-argument EbkGlideData constructor sets,
        // so the call is skipped rather than passed a zero id.
        if (data.getPlaceholderResId() != 0) {
            request = request.placeholder(data.getPlaceholderResId());
        }
        if (data.getErrorResId() != 0) {
            request = request.error(data.getErrorResId());
        }
        // Loading into an image view replaces any earlier Glide request on the same view.
        request.into(data.getImageView());
    }

    /**
     * Only a successful load reaches the listener; use the other overload to hear start, failure
     * and clearing.
     */
    public static void loadBitmapFromResource(String url, EbkGlideSimpleTargetBitmapListener listener) {
        Glide.with(CoreApplicationClass.getInstance().getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onResourceReady(resource);
            }

            // CustomTarget requires this callback; here clearing is ignored.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Each of the four CustomTarget callbacks maps to one listener method.
     */
    public static void loadBitmapFromResource(String url, EbkGlideCustomTargetBitmapListener listener) {
        Glide.with(CoreApplicationClass.getInstance().getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                listener.onLoadingStarted();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the request is cancelled or its target is released; the
                // listener gets the placeholder, which may be null.
                listener.onLoadingCancelled(placeholder);
            }
        });
    }
}
