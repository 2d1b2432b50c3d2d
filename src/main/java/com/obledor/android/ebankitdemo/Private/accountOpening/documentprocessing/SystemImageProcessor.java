package com.obledor.android.ebankitdemo.Private.accountOpening.documentprocessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a picture taken with the system camera into the JPEG bytes that are uploaded for a
 * document. A file that is not a readable image fails with an IOException.
 */
public class SystemImageProcessor {

    private static final int JPEG_QUALITY = 90;

    public byte[] processImage(Uri imageUri, Context context) throws IOException {
        Bitmap bitmap;
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            if (inputStream == null) {
                throw new IOException("No image at " + imageUri);
            }
            bitmap = BitmapFactory.decodeStream(inputStream);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + imageUri);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
        return outputStream.toByteArray();
    }
}
