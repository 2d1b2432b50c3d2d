/*
 * Stand-in for com.booking.rtlviewpager.RtlViewPager (com.booking:rtlviewpager, not served by any registry):
 * a ViewPager whose pages run right to left when the layout direction is RTL. The adapter it is given is shown
 * in reverse order and every position going in or out (current item, page-change callbacks) is mirrored, so
 * callers keep using the adapter's own positions. getAdapter() returns the caller's adapter.
 */
package com.booking.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends ViewPager {

    private final Map<OnPageChangeListener, MirroredListener> listeners = new HashMap<>();
    private PagerAdapter original;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private int mirror(int position) {
        int count = original == null ? 0 : original.getCount();
        return isRtl() && count > 0 ? count - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        original = adapter;
        super.setAdapter(adapter == null || !isRtl() ? adapter : new ReversedAdapter(adapter));
        if (adapter != null && isRtl()) {
            super.setCurrentItem(mirror(0), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return original;
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        MirroredListener mirrored = new MirroredListener(listener);
        listeners.put(listener, mirrored);
        super.addOnPageChangeListener(mirrored);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        MirroredListener mirrored = listeners.remove(listener);
        if (mirrored != null) {
            super.removeOnPageChangeListener(mirrored);
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // a direction change re-wraps the adapter and keeps the page the user was on
        if (original != null && (layoutDirection == View.LAYOUT_DIRECTION_RTL) != (super.getAdapter() instanceof ReversedAdapter)) {
            int current = getCurrentItem();
            setAdapter(original);
            setCurrentItem(current, false);
        }
    }

    private final class MirroredListener implements OnPageChangeListener {
        private final OnPageChangeListener target;

        MirroredListener(OnPageChangeListener target) {
            this.target = target;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (isRtl() && positionOffset > 0f) {
                // between pages p and p+1 of the reversed list means between mirror(p+1) and mirror(p)
                target.onPageScrolled(mirror(position + 1), 1f - positionOffset, getWidth() - positionOffsetPixels);
            } else {
                target.onPageScrolled(mirror(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            target.onPageSelected(mirror(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            target.onPageScrollStateChanged(state);
        }
    }

    /** Shows the wrapped adapter's pages last to first. */
    private static final class ReversedAdapter extends PagerAdapter {
        private final PagerAdapter delegate;

        ReversedAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int flip(int position) {
            return delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return delegate.instantiateItem(container, flip(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, flip(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = delegate.getItemPosition(object);
            return position < 0 ? position : flip(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(flip(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(flip(position));
        }
    }
}
