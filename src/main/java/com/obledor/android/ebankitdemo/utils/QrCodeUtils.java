package com.obledor.android.ebankitdemo.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws QR codes (and the other formats ZXing writes) for the screens that show one.
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /**
     * The content encoded in the given format, as a black-on-white bitmap of width x height
     * pixels. Null content gives null.
     */
    public static Bitmap encodeQRAsBitmap(String content, BarcodeFormat format, int width, int height) throws WriterException {
        if (content == null) {
            return null;
        }
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
}
