/*
 * Narrows Glide's request manager so that the builder and option calls shown here return
 * GlideRequests or GlideRequest, letting callers chain the project's request methods without
 * casting. The as method is where builders are created. Each typed override, such as asBitmap,
 * load or download, calls the base implementation and casts its result, and that cast holds
 * because the base class builds its requests through as. Default options pass through
 * setRequestOptions, which wraps any plain RequestOptions in a GlideOptions before storing it.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Adds no state of its own; glide, context and the lifecycle handling all live in the base
     * manager.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Building a GlideRequest here is what lets the casts in the typed overrides below
        // succeed; if this returned a plain RequestBuilder, each of those casts would throw
        // ClassCastException.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Applies the given options to all subsequent loads.
     *
     * @param toAdd The options to apply.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions toAdd) {
        // The cast holds because the base method returns this manager itself, so chaining stays on
        // the subclass type.
        return (GlideRequests) super.applyDefaultRequestOptions(toAdd);
    }

    /**
     * Sets the given options as the default options for all subsequent loads.
     *
     * @param requestOptions Request options
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }


    @Override
    public synchronized GlideRequests clearOnStop() {
        // Same self-returning cast as above; afterwards the manager clears its requests when the
        // lifecycle stops instead of only pausing them.
        return (GlideRequests) super.clearOnStop();
    }

    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The base method asks as for a Bitmap request, so the object it returns is already a
        // GlideRequest and the cast only restores the narrower type.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Every load overload starts from a Drawable request, so the result is typed
        // GlideRequest<Drawable> whatever kind of model is passed.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // The Integer is read as an Android drawable or raw resource id, as its annotations
        // require.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for model types without their own overload; Java picks the overload from the
        // static type, so a String held in an Object variable lands here rather than in the String
        // version.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @WorkerThread
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Meant for worker threads only; @CheckResult makes lint flag callers that drop the
        // returned request.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Stored options must be GlideOptions so that later chained calls keep the project type; a
        // GlideOptions instance is stored as given.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // A plain RequestOptions, for example one that sets only a placeholder, is applied
            // onto a fresh GlideOptions, so the placeholder setting is kept inside the wrapper
            // that gets stored.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
