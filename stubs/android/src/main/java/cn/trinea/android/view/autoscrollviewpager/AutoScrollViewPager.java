/*
 * Stand-in for cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager (android-auto-scroll-view-pager,
 * not served by any registry): a ViewPager that moves to the next page every interval and wraps to the first
 * after the last. Only the members the app calls: the two view constructors, setInterval, startAutoScroll,
 * stopAutoScroll.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    public static final int DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // after the last page the pager jumps back to the first one
                setCurrentItem(next >= count ? 0 : next, next < count);
            }
            handler.postDelayed(this, interval);
        }
    };
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds between two page moves. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        stopAutoScroll();
        autoScroll = true;
        handler.postDelayed(scrollStep, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollStep);
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    @Override
    protected void onDetachedFromWindow() {
        // a pager that left the screen stops moving
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollStep);
            handler.postDelayed(scrollStep, interval);
        }
    }
}
