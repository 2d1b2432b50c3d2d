package com.obledor.android.ebankitdemo.utils.glide;

import android.graphics.Bitmap;

/**
 * Gets the bitmap once it has loaded.
 */
public interface EbkGlideSimpleTargetBitmapListener {
    void onResourceReady(Bitmap bitmap);
}
