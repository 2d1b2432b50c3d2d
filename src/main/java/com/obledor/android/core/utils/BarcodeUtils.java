/*
 * encodeBitmapToByteArray compresses a Bitmap into a byte array, and decodeBitmapToByteArray turns
 * such bytes back into a Bitmap. Both return null for null input.
 */
package com.obledor.android.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to and from the bytes stored in the database (PNG).
 */
public final class BarcodeUtils {

    private BarcodeUtils() {
    }

    public static byte[] encodeBitmapToByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static Bitmap decodeBitmapToByteArray(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // BitmapFactory returns null when the bytes cannot be decoded as an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
