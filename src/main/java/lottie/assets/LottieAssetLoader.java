/*
 * Sets up font-loading state: two empty font maps, a default ".ttf" extension, and the
 * AssetManager of the callback's View context.
 */
package lottie.assets;

import model.LookupKey;

import utils.LottieLog;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class LottieAssetLoader {

    public final LookupKey lock = new LookupKey(0);

    public final HashMap fontsByName = new HashMap<>();

    public final HashMap fontsByKey = new HashMap<>();

    public final AssetManager assets;

    public String fontExtension = ".ttf";

    public LottieAssetLoader(final Drawable.Callback callback) {
        // A non-View callback only logs a warning and leaves assets null instead of failing.
        if (!(callback instanceof View)) {
            LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View) callback).getContext().getAssets();
        }
    }
}
