/*
 * Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView, not served by any registry): an image
 * view with a crop frame of a fixed width:height ratio (the largest that fits the shown image, centred; dragging
 * moves it; the frame is never made smaller than the minimum frame size), the area outside the frame dimmed, and getCroppedBitmap()
 * returning the part of the bitmap under the frame (cut to a circle in CIRCLE mode). Only the members the app
 * calls.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    public enum CropMode {
        CUSTOM, CIRCLE
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.CUSTOM;
    private int ratioX = 1;
    private int ratioY = 1;
    private float minFrameSize;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        minFrameSize = 50 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        overlayPaint.setColor(0xBB000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        frame.setEmpty();
        requestLayout();
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        if (mode == CropMode.CIRCLE) {
            ratioX = 1;
            ratioY = 1;
        }
        frame.setEmpty();
        invalidate();
    }

    /** Width:height of the frame; used in CUSTOM mode. */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        cropMode = CropMode.CUSTOM;
        frame.setEmpty();
        invalidate();
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSize = minDp * getResources().getDisplayMetrics().density;
    }

    private boolean updateImageRect() {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        if (frame.isEmpty()) {
            float ratio = (float) ratioX / ratioY;
            float width = imageRect.width();
            float height = width / ratio;
            if (height > imageRect.height()) {
                height = imageRect.height();
                width = height * ratio;
            }
            if (Math.min(width, height) < minFrameSize) {
                float grow = minFrameSize / Math.min(width, height);
                width *= grow;
                height *= grow;
            }
            frame.set(imageRect.centerX() - width / 2f, imageRect.centerY() - height / 2f,
                    imageRect.centerX() + width / 2f, imageRect.centerY() + height / 2f);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frame.setEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        int layer = canvas.saveLayer(imageRect, null);
        canvas.drawRect(imageRect, overlayPaint);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawOval(frame, clear);
        } else {
            canvas.drawRect(frame, clear);
        }
        canvas.restoreToCount(layer);
        // Only the frame outline is drawn here, while the library also draws handles at the
        // frame's corners and can draw guide lines.
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateImageRect()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return frame.contains(lastX, lastY);
            // Dragging only moves the frame here, while the library also resizes it from its
            // corners and edges, down to the minimum frame size.
            case MotionEvent.ACTION_MOVE:
                // the frame follows the finger and stays inside the image
                float dx = Math.max(imageRect.left - frame.left, Math.min(event.getX() - lastX, imageRect.right - frame.right));
                float dy = Math.max(imageRect.top - frame.top, Math.min(event.getY() - lastY, imageRect.bottom - frame.bottom));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** The part of the bitmap under the frame, in the bitmap's own pixels; null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (!updateImageRect()) {
            // not laid out yet: the frame is the largest centred one of the ratio in the bitmap itself
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            float ratio = (float) ratioX / ratioY;
            float width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio);
            float height = width / ratio;
            frame.set((bitmap.getWidth() - width) / 2f, (bitmap.getHeight() - height) / 2f,
                    (bitmap.getWidth() + width) / 2f, (bitmap.getHeight() + height) / 2f);
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height, new Matrix(), true);
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Path path = new Path();
        path.addOval(new RectF(0, 0, width, height), Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(cropped, 0, 0, null);
        return circle;
    }
}
