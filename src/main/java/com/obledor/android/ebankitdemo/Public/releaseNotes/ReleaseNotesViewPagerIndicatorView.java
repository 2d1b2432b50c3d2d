/*
 * Draws a row of dot images that tracks the selected page of a ViewPager, and switches two toolbar
 * layouts between "go back" and "skip" as pages change. setViewPager stores the pager, its
 * adapter, the toolbar layouts and the release-notes adapter, then calls updateLayout.
 * updateLayout rebuilds one ImageView per counted page and installs a fresh page-change listener
 * on the pager. That listener first forwards each callback to the caller's listener, then updates
 * mSelectedPosition and redraws the dots through updateDots. setAskToUpdate, setShouldShowFirst
 * and setOnPageChangeListener only store values, which the listener reads on its next call and
 * updateLayout reads on its next rebuild.
 */
package com.obledor.android.ebankitdemo.Public.releaseNotes;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

/**
 * This class can be used to display a page indicator using the OnPageChangeListener
 */
public class ReleaseNotesViewPagerIndicatorView extends LinearLayout {


    private Context context;
    private LinearLayout mRootView;
    /**
     * Caller-supplied listener; the internal listener forwards every pager callback to it whenever
     * it is non-null.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Listener this view registers on the pager; it is kept so it can be removed before a
     * replacement is added, which stops listeners piling up across rebuilds.
     */
    private ViewPager.OnPageChangeListener mPagerListener;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    /**
     * Number of dots: the adapter's page count, or one fewer when the first page is left out; 0
     * when there is no adapter.
     */
    private int mCount = 0;
    /**
     * Dot index, not pager index, once the first page is excluded. Example: with the first page
     * excluded, pager position 3 maps to dot 2, and pager positions 0 and 1 both map to 0.
     */
    private int mSelectedPosition = 0;
    /**
     * Horizontal padding in pixels applied to both sides of every dot, converted from 2.5 dp.
     */
    private int dotsPadding = 0;
    /**
     * When false, the first pager page gets no dot and the whole row is hidden while that page is
     * selected.
     */
    private boolean shouldShowFirst = true;
    /**
     * Handed to the release-notes adapter on every rebuild; in the listener it keeps the skip
     * layout visible on every page.
     */
    private boolean askToUpdate = false;
    private ReleaseNotesViewPagerAdapter releaseNotesViewPagerAdapter;
    private LinearLayout toolbarGoBackLayout;
    private LinearLayout toolbarSkipLayout;

    public ReleaseNotesViewPagerIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public ReleaseNotesViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReleaseNotesViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so mRootView is this layout
        // and each dot becomes one of its direct children.
        mRootView = (LinearLayout) inflater.inflate(R.layout.viewpager_indicator_layout, this, true);
        dotsPadding = UnitConverterClass.convertDpToPx(Float.parseFloat("2.5"), context);
    }


    /**
     * Only swaps drawables on existing children, so it requires updateLayout to have already added
     * mCount ImageView children, in order.
     */
    private void updateDots(Resources resources) {
        int totalNumberOfDots = mCount;
        for (int i = 0; i < totalNumberOfDots; i++) {
            // modify the state of each dot
            if (i == mSelectedPosition) {
                ((ImageView) mRootView.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.release_notes_selected_dot));
            } else {
                ((ImageView) mRootView.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.release_notes_unselected_dot));
            }
        }
    }

    /**
     * Does nothing until setViewPager has supplied a pager; it clears and re-creates every dot, so
     * a changed page count or selection is picked up.
     */
    private void updateLayout() {
        if (this.mViewPager != null) {
            final Resources res = context.getResources();
            //check if we should show the first page in indicator or not
            if (shouldShowFirst) {
                mCount = mAdapter != null ? mAdapter.getCount() : 0;
            } else {
                // Example: 4 pages with the first excluded gives 3 dots.
                mCount = mAdapter != null ? mAdapter.getCount() - 1 : 0;
            }
            //remove all the views from the layout
            this.mRootView.removeAllViews();
            // add the dots to the layout
            for (int i = 0; i < mCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setPadding(dotsPadding, 0, dotsPadding, 0);
                if (i == mSelectedPosition) {
                    imageView.setImageDrawable(res.getDrawable(R.drawable.release_notes_selected_dot));
                } else {
                    imageView.setImageDrawable(res.getDrawable(R.drawable.release_notes_unselected_dot));
                }
                mRootView.addView(imageView, i);
            }
            // With the first page excluded, selection 0 stands for that uncounted page, so the row
            // is hidden rather than showing the first dot lit.
            if (!shouldShowFirst && mSelectedPosition == 0) {
                mRootView.setVisibility(View.INVISIBLE);
            } else {
                mRootView.setVisibility(View.VISIBLE);
            }
            // Requires the adapter passed to setViewPager to be non-null, since it is used without
            // a check.
            releaseNotesViewPagerAdapter.setAskForUpdate(askToUpdate);
            // Unregisters the listener from the previous rebuild so each page change is handled
            // once.
            if (mPagerListener != null) {
                this.mViewPager.removeOnPageChangeListener(mPagerListener);
            }
            mPagerListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mListener != null)
                        mListener.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    if (mListener != null)
                        mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);

                }

                @Override
                public void onPageSelected(int position) {
                    if (mListener != null) {
                        mListener.onPageSelected(position);
                    }
                    // This mode takes priority over the other two: skip stays visible, the pager
                    // position is used as the dot index unshifted, and root visibility is left as
                    // it was.
                    if (askToUpdate) {
                        toolbarGoBackLayout.setVisibility(View.INVISIBLE);
                        toolbarSkipLayout.setVisibility(View.VISIBLE);
                        mSelectedPosition = position;
                        updateDots(res);
                    } else if (shouldShowFirst) {
                        //update the new selected position, make the root layout visible and refresh the dots
                        mSelectedPosition = position;
                        mRootView.setVisibility(View.VISIBLE);
                        updateDots(res);
                        // On the last dot, go-back replaces skip. Example: 5 pages gives mCount 5,
                        // so position 4 shows go-back.
                        if (position == mCount - 1) {
                            toolbarGoBackLayout.setVisibility(View.VISIBLE);
                            toolbarSkipLayout.setVisibility(View.INVISIBLE);
                        } else {
                            toolbarGoBackLayout.setVisibility(View.INVISIBLE);
                            toolbarSkipLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (position < 1) {
                            //the first page is not part of the indicator, hide it
                            mSelectedPosition = position;
                            mRootView.setVisibility(View.INVISIBLE);
                        } else {
                            //shift the position, the first page is not counted in the indicator
                            mSelectedPosition = position - 1;
                            mRootView.setVisibility(View.VISIBLE);
                            updateDots(res);
                        }
                    }
                }
            };
            // Registered only after the old listener was removed.
            this.mViewPager.addOnPageChangeListener(mPagerListener);
        }


    }

    public void setAskToUpdate(boolean askToUpdate) {
        this.askToUpdate = askToUpdate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mListener = onPageChangeListener;
    }

    /**
     * Sets the highlighted dot and rebuilds the whole row; with the first page excluded this is a
     * dot index, not a pager position.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        updateLayout();
    }

    public void setShouldShowFirst(boolean shouldShow) {
        shouldShowFirst = shouldShow;
    }

    public void setViewPager(ViewPager viewPager, LinearLayout toolbarGoBackLayout, LinearLayout toolbarSkipLayout, ReleaseNotesViewPagerAdapter releaseNotesViewPagerAdapter) {
        // Detaches the listener from any previous pager before switching to the new one.
        if (mViewPager != null && mPagerListener != null) {
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewPager;
        // The adapter is read once here, so a pager that gets its adapter later yields zero dots
        // until setViewPager is called again.
        mAdapter = mViewPager.getAdapter();
        this.toolbarGoBackLayout = toolbarGoBackLayout;
        this.toolbarSkipLayout = toolbarSkipLayout;
        this.releaseNotesViewPagerAdapter = releaseNotesViewPagerAdapter;
        updateLayout();
    }
}
