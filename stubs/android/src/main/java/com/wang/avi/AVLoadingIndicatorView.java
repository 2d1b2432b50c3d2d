/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView, not served by any registry): a
 * loading indicator that draws a pulsing circle in the indicator colour while it is shown. Only the members the
 * app calls: the view constructors, show/hide and smoothToShow/smoothToHide (fade in/out).
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        pulse.setDuration(1000);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void smoothToShow() {
        startAnimation(fade(0f, 1f));
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        startAnimation(fade(1f, 0f));
        setVisibility(GONE);
    }

    private static Animation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        pulse.cancel();
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        // it only pulses while it can be seen
        if (isShown() && isAttachedToWindow()) {
            if (!pulse.isStarted()) {
                pulse.start();
            }
        } else {
            pulse.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // the circle grows from nothing to full size while fading out, then starts again
        paint.setAlpha((int) (255 * (1f - phase)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
    }
}
