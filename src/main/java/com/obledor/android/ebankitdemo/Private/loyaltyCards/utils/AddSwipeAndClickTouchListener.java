/*
 * Turns raw touch events into either a click or a horizontal swipe on a view, and plays a flip
 * animation on a second view when a swipe is detected. On ACTION_DOWN it records the start point
 * and time. ACTION_MOVE and ACTION_UP measure the distance in dp and the dominant direction from
 * that point. The eventStarted flag is shared across one gesture so that at most one click or one
 * swipe is reported per press. Results reach the caller through EventsListener, and swipe
 * callbacks are timed from the start of the animation.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

public class AddSwipeAndClickTouchListener implements View.OnTouchListener {
    /**
     * Upper bound in milliseconds for a press to count as a click; the comparison is strict, so a
     * press lasting exactly 1000 ms is not a click.
     */
    private static final int MAX_CLICK_DURATION = 1000;
    /**
     * Compared against calcDistance, which already returns dp; a release exactly 20 dp from the
     * start matches neither the click test (< 20) nor the swipe test (> 20), so nothing fires.
     */
    private static final int MAX_CLICK_DISTANCE_DPS = 20;
    private EventsListener listener;
    private long pressStartTime;
    private float pressedX;
    private float pressedY;
    /**
     * Guards a gesture so that only one click or one swipe is reported; ACTION_MOVE keeps arriving
     * after a swipe starts, and without this flag each move would restart the animation.
     */
    private boolean eventStarted = false;
    private View viewAttachedWithListener;
    private View viewEffectedByAnimation;
    /**
     * Read once from the application singleton; pxToDp and flipAnimation both depend on it.
     */
    private Context context = MobileApplicationClass.getInstance().getContext();

    public AddSwipeAndClickTouchListener(EventsListener listener, View viewEffectedByAnimation) {
        this.listener = listener;
        this.viewEffectedByAnimation = viewEffectedByAnimation;
    }

    public static EventsListener getEventsListener(AddSwipeAndClickTouchListener touchListener) {
        return touchListener.listener;
    }

    /**
     * Example: with a start of (100,100), an end of (160,130) and a density of 2, the raw distance
     * is sqrt(3600+900) ≈ 67.1 px, which is ≈ 33.5 dp.
     */
    private float calcDistance(float startX, float startY, float endX, float endY) {
        float distanceX = startX - endX;
        float distanceY = startY - endY;
        return pxToDp((float) Math.sqrt(distanceX * distanceX + distanceY * distanceY));
    }

    private float pxToDp(float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Horizontal only when |dx| is strictly greater than |dy|, so an exact diagonal counts as
     * vertical; isFromLeft is set only for a positive dx, meaning the finger moved rightwards.
     */
    private HorizontalStatus isHorizontal(float startX, float startY, float endX, float endY) {
        HorizontalStatus horizontalStatus = new HorizontalStatus();
        float distanceY = endY - startY;
        float distanceX = endX - startX;
        try {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                horizontalStatus.isHorizontal = true;
                if (distanceX > 0) {
                    horizontalStatus.isFromLeft = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return horizontalStatus;
    }

    /**
     * Returns false, so the touch is not consumed and the view's own handling still runs.
     */
    private boolean clickEvent() {
        if (!eventStarted) {
            listener.onClickEvent();
            eventStarted = true;
        }
        return false;

    }

    private boolean swipeEvent(HorizontalStatus horizontalStatus) {
        if (!eventStarted) {
            eventStarted = true;
            flipAnimation(horizontalStatus, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onSwipeStart();
                    // onSwipeEnd is posted 500 ms after the animation starts, on the looper of the
                    // thread running this callback, and is not tied to onAnimationEnd.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSwipeEnd();
                        }
                    }, 500);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        return false;
    }

    private void flipAnimation(HorizontalStatus horizontalStatus, Animator.AnimatorListener animatorListener) {
        if (context != null) {
            float scale = context.getResources().getDisplayMetrics().density;
            // The camera distance is scaled by density so that the 3D flip keeps the same
            // perspective across screens.
            viewEffectedByAnimation.setCameraDistance(8000 * scale);
            AnimatorSet set;
            // A rightward swipe (isFromLeft) plays flip_outright; any other swipe plays
            // flip_outleft.
            if (horizontalStatus.isFromLeft) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_outright);
            } else {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_outleft);
            }
            set.setTarget(viewEffectedByAnimation);
            set.addListener(animatorListener);
            set.start();
        }
    }

    /**
     * Only a view attached here gets pressed-state feedback; the constructor registers nothing, so
     * onTouch receives no events until this is called.
     */
    public void attachTouchListener(View view) {
        view.setOnTouchListener(this);
        this.viewAttachedWithListener = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (viewAttachedWithListener != null)
                    viewAttachedWithListener.setPressed(true);
                // Resets the one-event guard for the new gesture.
                eventStarted = false;
                pressStartTime = System.currentTimeMillis();
                pressedX = event.getX();
                pressedY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (viewAttachedWithListener != null)
                    viewAttachedWithListener.setPressed(false);
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                float distance = calcDistance(pressedX, pressedY, event.getX(), event.getY());
                HorizontalStatus horizontalStatus = isHorizontal(pressedX, pressedY, event.getX(), event.getY());
                // The click test runs first, so a short, small move is a click even if it was
                // horizontal; a long press that stays under 20 dp does nothing.
                if (pressDuration < MAX_CLICK_DURATION && distance < MAX_CLICK_DISTANCE_DPS) {
                    return clickEvent();
                } else if (distance > MAX_CLICK_DISTANCE_DPS && horizontalStatus.isHorizontal) {
                    return swipeEvent(horizontalStatus);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (viewAttachedWithListener != null)
                    viewAttachedWithListener.setPressed(false);
                // A swipe can start mid-drag; the later ACTION_UP then finds eventStarted set, and
                // neither clickEvent nor swipeEvent fires again.
                HorizontalStatus horizontalStatus = isHorizontal(pressedX, pressedY, event.getX(), event.getY());
                if (calcDistance(pressedX, pressedY, event.getX(), event.getY()) > MAX_CLICK_DISTANCE_DPS && horizontalStatus.isHorizontal) {
                    return swipeEvent(horizontalStatus);
                }
            }
        }
        return false;
    }


    /**
     * Both flags default to false, so a vertical or zero-length move reads as not horizontal.
     */
    public class HorizontalStatus {
        boolean isHorizontal = false;
        boolean isFromLeft = false;
    }

    /**
     * Click and swipe callbacks; onSwipeEnd follows onSwipeStart by a fixed delay.
     */
    public interface EventsListener {
        void onClickEvent();

        void onSwipeStart();

        void onSwipeEnd();
    }
}
