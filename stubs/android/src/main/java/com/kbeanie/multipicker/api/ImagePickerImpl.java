/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): the image side of the pickers: images are copied, optionally scaled down to a maximum size, and
 * described with their size in pixels when metadata is asked for.
 */
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ImagePickerImpl extends PickerManager {
    private ImagePickerCallback callback;
    private boolean generateMetadata;
    private int maxWidth = -1;
    private int maxHeight = -1;

    protected ImagePickerImpl(Fragment fragment, int pickerType) {
        super(fragment, pickerType);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void shouldGenerateMetadata(boolean generateMetadata) {
        this.generateMetadata = generateMetadata;
    }

    /** Thumbnails are not made by this stand-in; the flag is accepted. */
    public void shouldGenerateThumbnails(boolean generateThumbnails) {
    }

    /** Images larger than this are scaled down, keeping their proportions. */
    public void ensureMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    /** Turns a picked image file into a ChosenImage, applying the size limit and metadata. */
    protected ChosenImage finish(ChosenImage image) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getOriginalPath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (maxWidth > 0 && maxHeight > 0 && width > 0 && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            Bitmap original = BitmapFactory.decodeFile(image.getOriginalPath());
            if (original != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(original, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
                boolean png = "image/png".equals(image.getMimeType());
                try (OutputStream out = new FileOutputStream(image.getOriginalPath())) {
                    scaled.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                }
                width = scaled.getWidth();
                height = scaled.getHeight();
                image.setSize(new File(image.getOriginalPath()).length());
            }
        }
        if (generateMetadata) {
            image.setWidth(width);
            image.setHeight(height);
        }
        return image;
    }

    @Override
    protected void deliver(List<ChosenFile> files) {
        if (callback != null) {
            List<ChosenImage> images = new ArrayList<>();
            for (ChosenFile file : files) {
                images.add((ChosenImage) file);
            }
            callback.onImagesChosen(images);
        }
    }

    @Override
    protected void fail(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    protected List<ChosenFile> copyImages(Intent data) throws IOException {
        List<ChosenFile> images = new ArrayList<>();
        for (android.net.Uri uri : uris(data)) {
            images.add(finish(copy(uri, new ChosenImage())));
        }
        return images;
    }
}
