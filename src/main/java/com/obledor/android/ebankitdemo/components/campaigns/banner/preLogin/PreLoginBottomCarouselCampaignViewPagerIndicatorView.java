/*
 * Draws a row of dots for a ViewPager and keeps the highlighted dot in step with the selected
 * page. setViewPager reads the pager's adapter once, builds one dot per page, and registers a page
 * listener that moves the highlight and forwards every event to an optional outside listener. When
 * shouldShowFirst is false, the first page has no dot and hides the row, and page p lights dot
 * p-1. The flag and the adapter must be in place before setViewPager, because changes only take
 * effect on the next rebuild.
 */
package com.obledor.android.ebankitdemo.components.campaigns.banner.preLogin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

public class PreLoginBottomCarouselCampaignViewPagerIndicatorView extends LinearLayout {

    private ViewPager mViewPager;
    /**
     * Number of dots currently built; updateDots walks exactly this many children.
     */
    private int mCount = 0;
    /**
     * Index of the highlighted dot. It is one less than the page index when shouldShowFirst is
     * false.
     */
    private int mSelectedPosition = 0;
    private ViewPager.OnPageChangeListener mListener;
    private PagerAdapter mAdapter;
    private Context context;
    private int dotsPadding = 0;
    private LinearLayout mRootView;
    private boolean shouldShowFirst = true;
    /**
     * The listener this view registered itself, kept so that a rebuild or a new pager can
     * unregister it first and events are not delivered twice.
     */
    private ViewPager.OnPageChangeListener mPageListener;


    public PreLoginBottomCarouselCampaignViewPagerIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public PreLoginBottomCarouselCampaignViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PreLoginBottomCarouselCampaignViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root passed in, so mRootView is this view
        // itself and the dots become its direct children.
        mRootView = (LinearLayout) inflater.inflate(R.layout.pre_login_carousel_campaign_indicator_adapter, this, true);
        // Horizontal gap on each side of a dot: 2.5 dp, converted to pixels for this display.
        dotsPadding = UnitConverterClass.convertDpToPx(Float.parseFloat("2.5"), context);
    }

    /**
     * Only swaps drawables on dots already built, and assumes the first mCount children are
     * ImageViews.
     */
    private void updateDots(Resources res) {
        for (int i = 0; i < mCount; i++) {
            if (i == mSelectedPosition) {
                ((ImageView) mRootView.getChildAt(i)).setImageDrawable(res.getDrawable(R.drawable.carousel_banner_selected_dot));
            } else {
                ((ImageView) mRootView.getChildAt(i)).setImageDrawable(res.getDrawable(R.drawable.carousel_banner_unselected_dot));
            }
        }
    }

    private void updateLayout() {
        if (mViewPager == null) {
            return;
        }
        Resources res = context.getResources();

        // With 4 pages, showing the first page gives 4 dots and hiding it gives 3. Without an
        // adapter there are no dots.
        if (shouldShowFirst) {
            mCount = mAdapter != null ? mAdapter.getCount() : 0;
        } else {
            mCount = mAdapter != null ? mAdapter.getCount() - 1 : 0;
        }

        // Every rebuild throws away the old dots and recreates them from the current count and
        // selection.
        mRootView.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            ImageView img = new ImageView(context);
            img.setPadding(dotsPadding, 0, dotsPadding, 0);
            if (i == mSelectedPosition) {
                img.setImageDrawable(res.getDrawable(R.drawable.carousel_banner_selected_dot));
            } else {
                img.setImageDrawable(res.getDrawable(R.drawable.carousel_banner_unselected_dot));
            }
            mRootView.addView(img,i);
        }
        // Starting on the undotted first page leaves the row's space in place but hides the dots.
        if (!shouldShowFirst && mViewPager.getCurrentItem() == 0)
            mRootView.setVisibility(INVISIBLE);
        else
            mRootView.setVisibility(VISIBLE);
        // The previous listener is removed before the new one is added, so repeated rebuilds leave
        // exactly one registered.
        if (mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
                // With the first page dotted, page p lights dot p. Otherwise page 0 hides the row
                // and page p lights dot p-1, so in a 4-page pager, page 2 lights the second of 3
                // dots.
                if (shouldShowFirst) {
                    mSelectedPosition = position;
                    mRootView.setVisibility(VISIBLE);
                    updateDots(res);
                } else if (position < 1) {
                    mSelectedPosition = position;
                    mRootView.setVisibility(INVISIBLE);
                } else {
                    mSelectedPosition = position - 1;
                    mRootView.setVisibility(VISIBLE);
                    updateDots(res);
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageListener);
    }

    /**
     * Set the view pager.
     *
     * @param view the view pager
     */
    public void setViewPager(ViewPager view) {
        // Unhooks from the old pager first so that pager no longer drives this indicator.
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = view;
        // The adapter is read only here. A pager whose adapter is set or changed later gets no
        // matching dots until setViewPager is called again.
        mAdapter = view.getAdapter();
        updateLayout();
    }

    /**
     * Set selected page.
     *
     * @param position the new selected page.
     */
    public void setSelectedPosition(final int position) {
        // This also rebuilds the dots, but only once a pager is set; before that, only the stored
        // index changes.
        mSelectedPosition = position;
        updateLayout();
    }

    /**
     * Set scroll listener.
     *
     * @param listener the new scroll listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Can be set at any time, because the registered listener reads this field on each event.
        mListener = listener;
    }

    /**
     * @param shouldShowFirst whether the first page has its own dot
     */
    public void setShouldShowFirst(boolean shouldShowFirst) {
        // The value is only stored here. It shapes the dots from the next setViewPager or
        // setSelectedPosition call onward.
        this.shouldShowFirst = shouldShowFirst;
    }
}
