/*
 * Pairs a file URI string with a BitmapLoadingListener in a mutable holder; it does no loading
 * itself, so whatever uses it reads both values back through the getters.
 */
package com.obledor.android.ebankitdemo.utils;

public class PendingImageLoader {
    private String fileUri;
    private BitmapLoadingListener bitmapLoadingListener;

    public PendingImageLoader(String fileUri, BitmapLoadingListener bitmapLoadingListener) {
        this.fileUri = fileUri;
        this.bitmapLoadingListener = bitmapLoadingListener;
    }

    public BitmapLoadingListener getBitmapLoadingListener() {
        return bitmapLoadingListener;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setBitmapLoadingListener(BitmapLoadingListener bitmapLoadingListener) {
        this.bitmapLoadingListener = bitmapLoadingListener;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }
}
