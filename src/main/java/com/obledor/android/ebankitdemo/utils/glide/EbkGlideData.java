package com.obledor.android.ebankitdemo.utils.glide;

import android.widget.ImageView;

/**
 * What to load into an image view: the image address, the view, and the drawables shown while it
 * loads and when it cannot be loaded (0: none).
 */
public class EbkGlideData {

    private final String url;
    private final ImageView imageView;
    private final int placeholderResId;
    private final int errorResId;

    public EbkGlideData(String url, ImageView imageView, int placeholderResId, int errorResId) {
        this.url = url;
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
    }

    public EbkGlideData(String url, ImageView imageView) {
        this(url, imageView, 0, 0);
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }
}
