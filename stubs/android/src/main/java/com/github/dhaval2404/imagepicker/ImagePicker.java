/*
 * Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (dhaval2404 ImagePicker, not served by any registry):
 * builds the intent of ImagePickerActivity, which takes a picture with the camera or picks one from the gallery,
 * crops it to the given aspect ratio, scales it down to the maximum result size, compresses it under the given
 * size and returns the file's Uri as the result data (RESULT_ERROR with an error text when that fails). Only the
 * members the app calls. The program's manifest declares ImagePickerActivity.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImagePicker {
    /** Result code of a failed pick; the error text is in the result data (getError). */
    public static final int RESULT_ERROR = 64;
    /** Request code of start(): the result comes back to the caller's onActivityResult. */
    public static final int REQUEST_CODE = 2404;

    static final String EXTRA_CAMERA = "imagepicker.camera";
    static final String EXTRA_SAVE_DIR = "imagepicker.save_dir";
    static final String EXTRA_MAX_WIDTH = "imagepicker.max_width";
    static final String EXTRA_MAX_HEIGHT = "imagepicker.max_height";
    static final String EXTRA_CROP_X = "imagepicker.crop_x";
    static final String EXTRA_CROP_Y = "imagepicker.crop_y";
    static final String EXTRA_MAX_SIZE_KB = "imagepicker.max_size_kb";
    static final String EXTRA_ERROR = "imagepicker.error";

    public static Builder with(Fragment fragment) {
        Builder builder = new Builder(fragment.requireContext());
        builder.fragment = fragment;
        return builder;
    }

    public static Builder with(Activity activity) {
        Builder builder = new Builder(activity);
        builder.activity = activity;
        return builder;
    }

    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error == null ? "Unknown Error!" : error;
    }

    public static final class Builder {
        private final Context context;
        private final Intent intent;
        private Fragment fragment;
        private Activity activity;

        Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, ImagePickerActivity.class);
        }

        public Builder cameraOnly() {
            intent.putExtra(EXTRA_CAMERA, true);
            return this;
        }

        public Builder galleryOnly() {
            intent.putExtra(EXTRA_CAMERA, false);
            return this;
        }

        public Builder saveDir(File dir) {
            intent.putExtra(EXTRA_SAVE_DIR, dir.getAbsolutePath());
            return this;
        }

        /** Final size limit in KB. */
        public Builder compress(int maxSizeKb) {
            intent.putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb);
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            intent.putExtra(EXTRA_MAX_WIDTH, width);
            intent.putExtra(EXTRA_MAX_HEIGHT, height);
            return this;
        }

        /** Crop to the aspect ratio x:y. */
        public Builder crop(float x, float y) {
            intent.putExtra(EXTRA_CROP_X, x);
            intent.putExtra(EXTRA_CROP_Y, y);
            return this;
        }

        /** Opens the picker; the Uri comes back to the fragment's or activity's onActivityResult. */
        public void start() {
            createIntent(pickIntent -> {
                if (fragment != null) {
                    fragment.startActivityForResult(pickIntent, REQUEST_CODE);
                } else if (activity != null) {
                    activity.startActivityForResult(pickIntent, REQUEST_CODE);
                }
                return Unit.INSTANCE;
            });
        }

        public void createIntent(Function1<? super Intent, Unit> onResult) {
            if (!intent.hasExtra(EXTRA_SAVE_DIR)) {
                intent.putExtra(EXTRA_SAVE_DIR, context.getCacheDir().getAbsolutePath());
            }
            onResult.invoke(intent);
        }
    }
}
