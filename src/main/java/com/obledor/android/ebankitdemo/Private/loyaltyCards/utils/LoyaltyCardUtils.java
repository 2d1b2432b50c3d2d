/*
 * Static helpers for showing a loyalty card: raising the window brightness, and drawing a barcode
 * into an ImageView with ZXing, falling back to CODE_128 when the stored format is unknown or
 * cannot encode the value.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.utils;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.common.BitMatrix;

public class LoyaltyCardUtils {

    public static void changeDeviceScreenBrightness(Window window) {
        WindowManager.LayoutParams layout = window.getAttributes();
        // 1F is the maximum brightness and applies only to this window.
        layout.screenBrightness = 1F;
        window.setAttributes(layout);
    }

    /**
     * Returns true when a bitmap was set; a null or unrecognised format name starts as CODE_128.
     */
    public static boolean startBarCodeGenerator(ImageView imageView, int width, int height, String barcode, String qrcodeformat, int barcodeOrientation) {
        BarcodeFormat barcodeFormat;
        if (qrcodeformat != null) {
            try {
                barcodeFormat = BarcodeFormat.valueOf(qrcodeformat);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                barcodeFormat = BarcodeFormat.CODE_128;
            }
        } else {
            barcodeFormat = BarcodeFormat.CODE_128;
        }
        try {
            MultiFormatWriter barcodeWriter = new MultiFormatWriter();
            BitMatrix bitMatrix;
            bitMatrix = barcodeWriter.encode(barcode, barcodeFormat, width, height, null);

            // The matrix size may differ from the requested width and height, so the bitmap is
            // sized from the matrix.
            int widthTemp = bitMatrix.getWidth();
            int heightTemp = bitMatrix.getHeight();
            int[] pixels = new int[widthTemp * heightTemp];
            for (int y = 0; y < heightTemp; y++) {
                int offset = y * widthTemp;
                for (int x = 0; x < widthTemp; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthTemp, heightTemp, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthTemp, 0, 0, widthTemp, heightTemp);
            // An orientation of 0 keeps the bitmap as drawn; any other value rotates it by -90
            // degrees, which is counter-clockwise.
            imageView.setImageBitmap(barcodeOrientation == 0 ? bitmap : rotateBitmap(bitmap, -90));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            // Retries once with CODE_128; the recursion stops because a CODE_128 failure reaches
            // return false.
            if (barcodeFormat != BarcodeFormat.CODE_128) {
                return startBarCodeGenerator(imageView, width, height, barcode, "CODE_128", barcodeOrientation);
            }
            return false;
        }
        return true;
    }

    private static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The rotation is applied about the origin, and createBitmap sizes the result to the
        // rotated bounds, so a w×h source becomes h×w.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
