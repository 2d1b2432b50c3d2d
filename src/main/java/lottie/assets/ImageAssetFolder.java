/*
 * Holds image-loading settings: a folder path normalized to end in a slash, the image map it was
 * given, and an application context taken from the callback when that callback is a View.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import core.ImageAsset;

public final class ImageAssetFolder {

    public final Map<String, ImageAsset> images;

    public final String imageFolder;

    public final Context context;

    public static final Object LOCK = new Object();

    public ImageAssetFolder(final Drawable.Callback callback, final String str, final Map map) {
        // A null or empty path is stored unchanged; otherwise "img" becomes "img/" and "img/"
        // stays "img/".
        if (!TextUtils.isEmpty(str)) {
            char lastChar = str.charAt(str.length() - 1);
            if (lastChar != '/') {
                this.imageFolder = str + '/';
            } else {
                this.imageFolder = str;
            }
        } else {
            this.imageFolder = str;
        }
        this.images = map;
        // A callback that is not a View gives no context, so context stays null.
        if (!(callback instanceof View)) {
            this.context = null;
        } else {
            this.context = ((View) callback).getContext().getApplicationContext();
        }
    }


}
