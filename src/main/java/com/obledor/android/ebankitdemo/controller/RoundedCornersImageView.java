/*
 * Image view that draws its bitmap stretched to the view's measured size with rounded corners.
 * onDraw scales the drawable's bitmap when sizes differ and hands it to getRoundedCornerBitmap,
 * which paints an opaque rounded mask, optionally squaring quadrants, then draws the input through
 * it with SRC_IN so only pixels inside the mask remain. A new output bitmap is made on every draw.
 */
package com.obledor.android.ebankitdemo.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedCornersImageView extends AppCompatImageView {


    public RoundedCornersImageView(Context context) {
        super(context);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * pixels is a radius in dp scaled by display density, e.g. 5 at density 2 gives 10 px; the
     * input is drawn unscaled at 0,0, so it should already be w by h.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, Bitmap input, int pixels, int w, int h, boolean squareTL, boolean squareTR, boolean squareBL, boolean squareBR) {

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final float densityMultiplier = context.getResources().getDisplayMetrics().density;

        // With SRC_IN only the mask's alpha counts, so this color never shows.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);

        final float roundPx = pixels * densityMultiplier;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        //make sharp corners where desired
        if (squareTL) {
            // Each flag fills one quadrant, squaring that corner; w / 2 is integer division, so w
            // = 101 splits at 50.
            canvas.drawRect(0, 0, w / 2, h / 2, paint);
        }
        if (squareTR) {
            canvas.drawRect(w / 2, 0, w, h / 2, paint);
        }
        if (squareBL) {
            canvas.drawRect(0, h / 2, w / 2, h, paint);
        }
        if (squareBR) {
            canvas.drawRect(w / 2, h / 2, w, h, paint);
        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, 0, 0, paint);

        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only BitmapDrawable content works here; other drawables fail the cast.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();

        if (drawable == null) {
            return; // Check not initialized view
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return; // Check not have dimensions
        }
        Bitmap fullSizeBitmap = drawable.getBitmap();


        int scaledWidth = getMeasuredWidth();
        int scaledHeight = getMeasuredHeight();

        Bitmap mScaledBitmap;
        // The source is reused when it already matches; otherwise it is stretched, ignoring aspect
        // ratio and scaleType.
        if (scaledWidth == fullSizeBitmap.getWidth() && scaledHeight == fullSizeBitmap.getHeight()) {
            mScaledBitmap = fullSizeBitmap;
        } else {
            mScaledBitmap = Bitmap.createScaledBitmap(fullSizeBitmap, scaledWidth, scaledHeight, true); // Create bitmap
        }

        // Draw rounded corners
        Bitmap result = getRoundedCornerBitmap(getContext(), mScaledBitmap, 5, scaledWidth, scaledHeight, false, false, false, false);

        // Draw bitmap in canvas
        canvas.drawBitmap(result, 0, 0, null);
    }
}
