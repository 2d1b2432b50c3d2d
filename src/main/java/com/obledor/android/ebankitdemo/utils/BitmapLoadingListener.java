/*
 * Receives Glide bitmap-loading callbacks and shows the loaded bitmap on one target view, as the
 * image of an ImageView or as the background of any other view. The start of a load sets the
 * shared ImagePersonalizationUtils.isLoading flag. Each end state, whether ready, cancelled or
 * failed, then calls ImagePersonalizationUtils.executePendingImageLoader. The view and resources
 * are fixed at construction, so one instance serves one view.
 */
package com.obledor.android.ebankitdemo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.obledor.android.ebankitdemo.utils.glide.EbkGlideCustomTargetBitmapListener;

import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

public class BitmapLoadingListener implements EbkGlideCustomTargetBitmapListener {

    private View viewToSetBackground;
    private Resources resources;
    /**
     * Starts false; when true, onResourceReady adds a one-shot blur pass after the bitmap is set.
     */
    private boolean blurImage = false;

    /**
     * The resources build BitmapDrawable backgrounds; the view receives every loaded bitmap.
     */
    public BitmapLoadingListener(Resources resources, View viewToSetBackground){
        this.resources = resources;
        this.viewToSetBackground = viewToSetBackground;
    }

    @Override
    public void onLoadingStarted() {
        ImagePersonalizationUtils.isLoading = true;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap) {

        // A null bitmap leaves the view untouched, but the pending loader call below still runs.
        if (bitmap != null){
            setBitmapToView(bitmap);

            if(blurImage){

                // The blur waits for a layout pass so the view's measured size and drawing reflect
                // the bitmap just set.
                viewToSetBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Bitmap scaledBitmap;
                        if(viewToSetBackground instanceof ImageView) {
                            Context context = viewToSetBackground.getContext();
                            View viewToDrawOn = new View(context);
                            viewToDrawOn.setTag("v");
                            final BlurFactor blurOptions = new BlurFactor();
                            blurOptions.radius = 5;

                            ImageView imageView = (ImageView) viewToSetBackground;

                            // Here the blur output is sized to the view's measured dimensions
                            // rather than to the source bitmap.
                            blurOptions.width = viewToSetBackground.getMeasuredWidth();
                            blurOptions.height = viewToSetBackground.getMeasuredHeight();

                            Resources res = context.getResources();
                            viewToSetBackground.setDrawingCacheEnabled(true);
                            viewToSetBackground.destroyDrawingCache();
                            viewToSetBackground.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                            // The view's current rendering, captured from its rebuilt low-quality
                            // drawing cache, is the blur source.
                            final Bitmap bm = viewToSetBackground.getDrawingCache();
                            scaledBitmap = Blur.of(viewToSetBackground.getContext(), bm, blurOptions);
                            bm.recycle();
                            imageView.setImageDrawable(new BitmapDrawable(res, scaledBitmap));
                        }else {
                            Context context = viewToSetBackground.getContext();
                            View viewToDrawOn = new View(context);
                            viewToDrawOn.setTag("v");
                            final BlurFactor blurOptions = new BlurFactor();
                            blurOptions.radius = 5;

                            ImageView imageView = (ImageView) viewToSetBackground;

                            // This path sizes the blur to the loaded bitmap itself instead of to
                            // the view.
                            blurOptions.width = bitmap.getWidth();
                            blurOptions.height = bitmap.getHeight();

                            Resources res = context.getResources();
                            scaledBitmap = Blur.of(viewToSetBackground.getContext(), bitmap, blurOptions);
                            imageView.setImageDrawable(new BitmapDrawable(res, scaledBitmap));
                            viewToSetBackground.setBackground(new BitmapDrawable(resources, bitmap));
                        }
                        // Removing the listener makes the blur run once; otherwise every later
                        // layout pass would blur again.
                        viewToSetBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });

            }

        }
        // Reached for null and non-null bitmaps alike, so the pending loader runs after every
        // completed load.
        ImagePersonalizationUtils.executePendingImageLoader();
    }

    @Override
    public void onLoadingCancelled(Drawable drawable) {
        ImagePersonalizationUtils.executePendingImageLoader();
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        ImagePersonalizationUtils.executePendingImageLoader();
    }

    /**
     * ImageView targets get the bitmap as their image; other views get it as a BitmapDrawable
     * background built with the constructor's resources.
     */
    public void setBitmapToView(Bitmap bitmap){
        if(viewToSetBackground instanceof ImageView){
            ((ImageView)viewToSetBackground).setImageBitmap(bitmap);
        }else{
            viewToSetBackground.setBackground(new BitmapDrawable(resources, bitmap));
        }
    }
}
