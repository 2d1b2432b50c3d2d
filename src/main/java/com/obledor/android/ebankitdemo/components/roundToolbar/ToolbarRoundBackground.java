/*
 * Draws a toolbar backdrop whose lower edge is a downward arch. The view shows a gradient
 * background or a supplied bitmap, and onDraw paints white over the area between two cubic curves
 * and the laid-out bottom. Nothing is drawn until onSizeChanged supplies a nonzero width and init
 * creates the path and paint; a bitmap or y-change that arrives earlier is stored and replayed by
 * init. setYChange moves the arch's lowest point by a delta, clamped between the toolbar dimension
 * and the laid-out height, and invalidates so onDraw rebuilds the path.
 */
package com.obledor.android.ebankitdemo.components.roundToolbar;

import androidx.appcompat.widget.AppCompatImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import com.obledor.android.ebankitdemo.R;

public class ToolbarRoundBackground extends AppCompatImageView {

    private int width;
    /**
     * Current depth of the arch's lowest point; stays 0 until setYChange runs after layout, then
     * always lies between toolbarSize and initialHeight.
     */
    private int height;
    /**
     * Height from the last onSizeChanged; it is the deepest the arch can go, the bottom of the
     * white fill, and the fallback bitmap height.
     */
    private int initialHeight;
    private int toolbarSize;
    /**
     * Last delta passed to setYChange, kept so init can apply it once the width is known.
     */
    private int previousYChange;
    /**
     * Bitmap that arrived before initialization; scaleBitmap stores it and init hands it back to
     * setToolbarBackground.
     */
    private Bitmap previousBitmap;
    private Paint mPaint;
    private Path mPath;
    private int curveRadius;
    private Point mFirstCurveStartPoint = new Point();
    private Point mFirstCurveEndPoint = new Point();
    private Point mFirstCurveControlPoint1 = new Point();
    private Point mFirstCurveControlPoint2 = new Point();
    private Point mSecondCurveStartPoint = new Point();
    private Point mSecondCurveEndPoint = new Point();
    private Point mSecondCurveControlPoint1 = new Point();
    private Point mSecondCurveControlPoint2 = new Point();
    /**
     * Sentinel for setYChange that resets the arch to the full initialHeight whatever the current
     * height.
     */
    public static final int MAX_DEFAULT_TOOLBAR_SIZE = -10000;
    public static final int TOOLBAR_SIZE = R.dimen.toolbar_holder_default_size;
    private boolean hasBackground = false;

    public ToolbarRoundBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarSize = getResources().getDimensionPixelSize(TOOLBAR_SIZE);
        // width is still 0 here, so init only records nothing; the real setup happens on the first
        // onSizeChanged.
        init();
    }

    private void drawCubicBezierCurve(Canvas canvas) {
        //This method is used to draw cubic bezier curves that simulate the round arch of the toolbar
        Point mFirstCurveStartPoint, mFirstCurveEndPoint, mSecondCurveStartPoint, mSecondCurveEndPoint, mFirstCurveControlPoint1, mFirstCurveControlPoint2, mSecondCurveControlPoint1, mSecondCurveControlPoint2;

        // curveRadius is width / 2, so x1 is 0 and x2 is width and the arch spans the whole view,
        // both ends at toolbarSize.
        int x1 /*First curve cut */ = (width / 2) - (curveRadius);
        int x2 /*Second curve cut */ = (width / 2) + (curveRadius);

        mFirstCurveStartPoint = this.mFirstCurveStartPoint;
        mFirstCurveEndPoint = this.mFirstCurveEndPoint;
        // The second curve starts on the same Point object the first curve ends on, so the two
        // curves always meet at (width / 2, height).
        mSecondCurveStartPoint = this.mSecondCurveStartPoint = this.mFirstCurveEndPoint;
        mSecondCurveEndPoint = this.mSecondCurveEndPoint;

        mFirstCurveStartPoint.set(x1, toolbarSize);
        mFirstCurveEndPoint.set((width / 2), height);
        mSecondCurveEndPoint.set(x2, toolbarSize);

        int cx1 = mFirstCurveStartPoint.x;
        int cy1 = mFirstCurveStartPoint.y;
        // The inner control points pull in by curveRadius * 4/3 and back out by initialHeight; for
        // width 1080 and initialHeight 600, cx2 = 540 - 720 + 600 = 420 and cx3 = 540 + 720 - 600
        // = 660.
        int cx2 = mFirstCurveEndPoint.x - (curveRadius + (curveRadius / 3)) + initialHeight;
        int cy2 = mFirstCurveEndPoint.y;
        int cx3 = mSecondCurveStartPoint.x + (curveRadius + (curveRadius / 3)) - initialHeight;
        int cy3 = mSecondCurveStartPoint.y;
        int cx4 = mSecondCurveEndPoint.x;
        int cy4 = mSecondCurveEndPoint.y;

        mFirstCurveControlPoint1 = this.mFirstCurveControlPoint1;
        mFirstCurveControlPoint2 = this.mFirstCurveControlPoint2;

        mSecondCurveControlPoint1 = this.mSecondCurveControlPoint1;
        mSecondCurveControlPoint2 = this.mSecondCurveControlPoint2;

        mFirstCurveControlPoint1.set(cx1, cy1);
        mFirstCurveControlPoint2.set(cx2, cy2);

        mSecondCurveControlPoint1.set(cx3, cy3);
        mSecondCurveControlPoint2.set(cx4, cy4);

        // The path runs from the top-left corner down to the arch, along both curves, up the right
        // edge and back to the bottom corners, so under the default winding fill only the region
        // below the arch gets the white paint.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(mFirstCurveStartPoint.x, mFirstCurveStartPoint.y);
        mPath.cubicTo(mFirstCurveControlPoint1.x, mFirstCurveControlPoint1.y, mFirstCurveControlPoint2.x, mFirstCurveControlPoint2.y, mFirstCurveEndPoint.x, mFirstCurveEndPoint.y);
        mPath.cubicTo(mSecondCurveControlPoint1.x, mSecondCurveControlPoint1.y, mSecondCurveControlPoint2.x, mSecondCurveControlPoint2.y, mSecondCurveEndPoint.x, mSecondCurveEndPoint.y);
        mPath.lineTo(width, 0);
        mPath.lineTo(width, initialHeight);
        mPath.lineTo(0, initialHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    private Paint getGradient() {
        Paint gradient = new Paint();
        gradient.setStyle(Paint.Style.FILL_AND_STROKE);
        gradient.setColor(Color.WHITE);
        // Besides building the white fill paint, this resets the view background to the brand
        // gradient as a side effect.
        setBackground(getResources().getDrawable(R.drawable.gradient_brand_color_primary));
        return gradient;
    }

    private void init() {
        // A zero width means layout has not happened; path and paint stay null, so isInitialized
        // stays false and onDraw skips the curve.
        if (width != 0) {
            curveRadius = width / 2; //Curve smooth
            mPath = new Path();
            mPaint = getGradient();
            // Replays the stored delta and bitmap now that width and initialHeight are known.
            if (previousYChange != 0)
                setYChange(previousYChange);
            if (previousBitmap != null) {
                setToolbarBackground(previousBitmap);
            }
        }
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        // Before init the bitmap is parked and null is returned, so the caller shows no image
        // until init replays it.
        if (!isInitialized()) {
            previousBitmap = bitmap;
            return null;
        }

        previousBitmap = null;

        // Uses the arch height once setYChange has run, otherwise the laid-out height.
        int outputHeight = height == 0 ? initialHeight : height;
        Bitmap output = Bitmap.createBitmap(width, outputHeight, Bitmap.Config.ARGB_8888);

        float destinationWidth = bitmap.getWidth();
        float destinationHeight = bitmap.getHeight();

        Canvas canvas1 = new Canvas(output);

        // Scales to fill the width and centres vertically; a 540x400 bitmap in a 1080x600 output
        // gets scale 2, drawn height 800 and yTranslation -100, cropping 100 px top and bottom.
        float scale = width / destinationWidth;
        float yTranslation = (outputHeight - destinationHeight * scale) / 2.0f;

        Matrix transformation = new Matrix();
        // preScale after postTranslate makes the matrix scale first and translate second, so the
        // offset is in output pixels and not scaled again.
        transformation.postTranslate(0, yTranslation);
        transformation.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        canvas1.drawBitmap(bitmap, transformation, paint);

        return output;
    }

    public boolean hasBackground() {
        return hasBackground;
    }

    public boolean isInitialized() {
        return mPath != null && mPaint != null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInitialized()) {
            drawCubicBezierCurve(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        initialHeight = h;
        // Only the first nonzero layout calls init; later size changes update width and
        // initialHeight but keep the curve radius and path.
        if (oldw == 0 || oldh == 0) {
            init();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setToolbarBackground(Bitmap bitmap) {
        if (bitmap == null) {
            hasBackground = false;
            previousBitmap = null;
            setBackground(getResources().getDrawable(R.drawable.gradient_brand_color_primary));
            setImageBitmap(null);
        } else {
            hasBackground = true;
            // hasBackground is set even when the scaled bitmap is still null because the view is
            // not yet initialized.
            setImageBitmap(scaleBitmap(bitmap));
        }
    }

    public void setYChange(int yChange) {
        previousYChange = yChange;

        if (width == 0) {
            return;
        }

        // height 0 or the sentinel restores the full height, as does a negative delta that would
        // exceed it; for initialHeight 600 and toolbarSize 200, height 600 with delta 100 becomes
        // 500, and height 500 with delta 350 stops at 200.
        if (height == 0 || yChange == MAX_DEFAULT_TOOLBAR_SIZE || height - yChange > initialHeight) {
            height = initialHeight;
        } else {
            if (height - yChange > toolbarSize) {
                height = height - yChange;
            } else {
                height = toolbarSize;
            }
        }

        invalidate();
    }
}
