package com.obledor.android.ebankitdemo.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Follows a bitmap load from start to end: started, loaded, failed, or cancelled (the placeholder,
 * if any, comes with the last two).
 */
public interface EbkGlideCustomTargetBitmapListener {

    void onResourceReady(Bitmap bitmap);

    void onLoadingStarted();

    void onLoadFailed(Drawable errorDrawable);

    void onLoadingCancelled(Drawable placeholder);
}
