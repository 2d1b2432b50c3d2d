package com.obledor.android.ebankitdemo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The customer's own pictures (background, favourites): they load one at a time. A load asked for
 * while another runs waits in a queue; each finished load (BitmapLoadingListener) starts the next.
 */
public final class ImagePersonalizationUtils {

    /** Which picture the customer is personalising. */
    public enum ImageType {
        Background("background_");

        private final String filename;

        ImageType(String filename) {
            this.filename = filename;
        }

        /** The start of the saved picture's file name (a time follows). */
        public String getFilename() {
            return filename;
        }
    }

    /** True while a picture is loading. */
    public static boolean isLoading = false;

    private static final Queue<PendingImageLoader> pendingImageLoaders = new ArrayDeque<>();

    private ImagePersonalizationUtils() {
    }

    /** Loads the picture now, or queues it while another one loads. */
    public static synchronized void loadImage(String fileUri, BitmapLoadingListener listener) {
        if (isLoading) {
            pendingImageLoaders.add(new PendingImageLoader(fileUri, listener));
        } else {
            EbkGlideHelper.loadBitmapFromResource(fileUri, listener);
        }
    }

    /** The last load has ended: starts the next queued one, if any. */
    public static synchronized void executePendingImageLoader() {
        isLoading = false;
        PendingImageLoader next = pendingImageLoaders.poll();
        if (next != null) {
            EbkGlideHelper.loadBitmapFromResource(next.getFileUri(), next.getBitmapLoadingListener());
        }
    }

    /** The bitmap cut to the largest centred circle, on a transparent square. */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
