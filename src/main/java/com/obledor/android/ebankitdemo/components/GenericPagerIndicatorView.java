/*
 * Draws a row of page dots for a ViewPager and keeps the highlighted dot in step with page
 * selection. setViewPager or setSelectedPosition rebuilds the row in updateLayout, which counts
 * the pages, creates the dot image views and registers a page-change listener. That listener then
 * calls updateDots on each selection, which only swaps drawables on the children that already
 * exist. When the page count reaches minVisibleDotCount, a fixed window of that many dots is shown
 * with a small dot at each end. In that mode the highlight moves among the inner dots, and the row
 * plays a short slide when the highlight cannot move further.
 */
package com.obledor.android.ebankitdemo.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.InfinitePagerAdapter;

public class GenericPagerIndicatorView extends LinearLayout {

    private static int DEFAULT_MIN_VISIBLE_DOT_COUNT = 7;
    private static int MIN_VISIBLE_DOT_COUNT = 7;

    private Context context;

    private DotsColorTypes dotsColorTypes = DotsColorTypes.blue;

    private int minVisibleDotCount = DEFAULT_MIN_VISIBLE_DOT_COUNT;
    private LinearLayout mRootView;
    /**
     * previousPosition is the last page index handled by the listener and is used to tell
     * direction; previousSelectedPosition is the child index of the highlighted dot in windowed
     * mode, where child 0 is a small dot.
     */
    private int previousPosition = 0, previousSelectedPosition = 1;
    /**
     * Direction of the last move; both stay as they were when a selection repeats the previous
     * page, so the earlier direction is reused.
     */
    private boolean goToLeft = false, goToRight = false;
    /**
     * Number of pages represented, one less than the adapter's count when the first page gets no
     * dot.
     */
    private int mCount = 0;
    private int mSelectedPosition = 0;
    private int dotsPadding = 0;
    /**
     * Number of dot children in the row: mCount, or minVisibleDotCount when the window is used.
     */
    private int dotsNumber2Display;
    private ViewPager mViewPager;
    /**
     * When false, page 0 gets no dot, dot i stands for page i+1, and the row is hidden while page
     * 0 is shown.
     */
    private boolean shouldShowFirst = true;
    private PagerAdapter mAdapter;
    /**
     * Caller's listener; only mPageChangeListener is registered on the pager, and it forwards
     * every event here.
     */
    private ViewPager.OnPageChangeListener mListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public GenericPagerIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public GenericPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // An absent pagerIndicatorType reads as 0, and fromId maps 0 and any unknown id to
            // blue.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenericPagerIndicatorView);
            int id = typedArray.getInt(R.styleable.GenericPagerIndicatorView_pagerIndicatorType, 0);
            typedArray.recycle();
            dotsColorTypes = GenericPagerIndicatorView.DotsColorTypes.fromId(id);
        }
        init(context);
    }

    public GenericPagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Same attribute handling as the two-argument constructor.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenericPagerIndicatorView);
            int id = typedArray.getInt(R.styleable.GenericPagerIndicatorView_pagerIndicatorType, 0);
            typedArray.recycle();
            dotsColorTypes = GenericPagerIndicatorView.DotsColorTypes.fromId(id);
        }
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so mRootView is this layout
        // and the dots become its direct children.
        mRootView = (LinearLayout) inflater.inflate(
                R.layout.generic_pager_indicator, this,
                true);

        dotsPadding = context.getResources().getDimensionPixelSize(R.dimen.dots_padding);

    }

    /**
     * In windowed mode the highlighted child is previousSelectedPosition, which is offset by the
     * leading small dot; otherwise it is the page index itself.
     */
    private void drawDot(int position, boolean isVisibleDotGreaterToMin) {
        int newPos = isVisibleDotGreaterToMin ? previousSelectedPosition : mSelectedPosition;

        if (position == newPos) {
            drawSelectedDot(position);
        } else {
            drawUnSelectedDot(position);
        }
    }

    /**
     * Adds a full-size unselected dot at the given child index, with dots_padding on the left and
     * right.
     */
    private void drawUnSelectedDot(int position) {

        Resources res = getResources();
        ImageView dotImageView = new ImageView(context);
        dotImageView.setPadding(dotsPadding, 0, dotsPadding, 0);

        switch (dotsColorTypes){
            case blue:
                dotImageView.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_unselected));
                break;
            case white:
                dotImageView.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_unselected_white));
                break;
        }

        mRootView.addView(dotImageView, position);
    }

    private void drawSelectedDot(int position) {

        Resources res = context.getResources();
        ImageView dotImageView = new ImageView(context);
        dotImageView.setPadding(dotsPadding, 0, dotsPadding, 0);

        switch (dotsColorTypes){
            case blue:
                dotImageView.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_selected));
                break;
            case white:
                dotImageView.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_selected_white));
                break;
        }
        mRootView.addView(dotImageView, position);
    }

    /**
     * The small end dot gets no padding; its layout params only exist once addView has run, so the
     * size is set after adding, and requestLayout applies it.
     */
    private void drawSmallDot(int position) {

        Resources res = context.getResources();
        ImageView dotImageView = new ImageView(context);

        switch (dotsColorTypes){
            case blue:
                dotImageView.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_unselected));
                break;
            case white:
                dotImageView.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_unselected_white));
                break;
        }
        mRootView.addView(dotImageView, position);
        int size = context.getResources().getDimensionPixelSize(R.dimen.dot_size_small);
        dotImageView.getLayoutParams().width = size;
        dotImageView.getLayoutParams().height = size;
        dotImageView.requestLayout();
    }

    /**
     * Detaches the internal listener from the old pager before switching. The adapter is captured
     * here, so a later adapter swap on the pager is not seen until this is called again; the pager
     * must be non-null.
     */
    public void setViewPager(ViewPager argViewPager){
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = argViewPager;
        mAdapter = mViewPager.getAdapter();
        updateLayout();
    }

    /**
     * Rebuilds the whole row for the given index without moving the pager; with shouldShowFirst
     * false the index is a dot index, that is, page minus one.
     */
    public void setSelectedPosition(int pos){
        this.mSelectedPosition = pos;
        updateLayout();
    }

    public int getSelectedPosition(){
        return this.mSelectedPosition;
    }

    /**
     * Called only from the page-change listener; both branches recolor existing children and never
     * add or remove any, so they rely on the row built by updateLayout.
     */
    private void updateDots() {
        if (mCount >= minVisibleDotCount) {
            updateWithSmallDotLogic();
        } else {
            updateWithoutSmallDotLogic();
        }
    }

    /**
     * Recolors each dot so that only index mSelectedPosition is highlighted.
     */
    private void updateWithoutSmallDotLogic() {
        for (int i = 0; i < dotsNumber2Display; i++) {
            updateDot(i);
        }
    }

    /**
     * Moves the highlight one step in the direction found by watchViewPagerMoves, keeping it
     * within children 1 to dotsNumber2Display-2, between the small end dots. With 7 dots: a
     * highlight at 3 going right moves to 4; at 5 going right it stays, itemToAnime becomes 6 and
     * the row slides left; at 1 going left it stays, itemToAnime remains 0 and the row slides
     * right.
     */
    private void updateWithSmallDotLogic() {

        watchViewPagerMoves();

        // the last item
        int finalScrollItem = dotsNumber2Display - 1;
        // preferred small item
        int preferredSmallItem = dotsNumber2Display - 2;

        // Stays 0 when the highlight cannot move left or no direction is set, and that choice
        // triggers the rightward slide below.
        int itemToAnime = 0;
        if (goToLeft && previousSelectedPosition > 1) {
            itemToAnime = previousSelectedPosition - 1;

            updateNewAndOldPositions(itemToAnime);
        } else if (goToRight) {
            itemToAnime = previousSelectedPosition + 1;

            if (previousSelectedPosition < preferredSmallItem) {

                updateNewAndOldPositions(itemToAnime);
            } else {
                itemToAnime = finalScrollItem;
            }
        }

        if (itemToAnime == 0) {
            animeFirstToLast();
        } else if (itemToAnime == finalScrollItem) {
            animeLastToFirst();
        }

    }

    /**
     * Moves the highlight from the current child to newPosition and stores it for the next step.
     */
    private void updateNewAndOldPositions(int newPosition) {

        updateUnSelectedDot(previousSelectedPosition);
        updateSelectedDot(newPosition);

        previousSelectedPosition = newPosition;
    }

    /**
     * Highlights the child whose index equals mSelectedPosition and recolors any other child as
     * unselected.
     */
    private void updateDot(int childPosition) {
        if (childPosition == mSelectedPosition) {
            updateSelectedDot(childPosition);
        } else {
            updateUnSelectedDot(childPosition);
        }
    }

    /**
     * Replaces the drawable of an existing child, so the child at position must already have been
     * made by updateLayout.
     */
    private void updateSelectedDot(int position) {

        Resources res = getResources();

        ImageView child = (ImageView)mRootView.getChildAt(position);
        switch (dotsColorTypes){
            case blue:
                child.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_selected));
                break;
            case white:
                child.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_selected_white));
                break;
        }

    }

    private void updateUnSelectedDot(int position) {
        Resources res = getResources();

        ImageView child = (ImageView)mRootView.getChildAt(position);

        switch (dotsColorTypes){
            case blue:
                child.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_unselected));
                break;
            case white:
                child.setImageDrawable(res.getDrawable(R.drawable.generic_pager_indicator_dot_unselected_white));
                break;
        }

    }

    /**
     * Slides children dotsNumber2Display-1 down to 1 left by 25 pixels over 120 ms, while child 0
     * stays still. Because fillAfter is false, each dot returns to its place when its animation
     * ends.
     */
    private void animeLastToFirst() {
        for (int i = dotsNumber2Display-1; i > 0; i--) {
            final ImageView child = (ImageView) mRootView.getChildAt(i);
            Animation animation = new TranslateAnimation(0, -25, 0, 0);
            animation.setDuration(120);
            animation.setFillAfter(false);
            animation.setAnimationListener(new ClearAnimationListener(child));
            child.startAnimation(animation);
        }
    }

    /**
     * Removes the finished animation from its dot when that animation ends.
     */
    public class ClearAnimationListener implements Animation.AnimationListener {

        ImageView dotImageView = null;

        public ClearAnimationListener(ImageView anime){
            dotImageView = anime;
        }

        public void onAnimationEnd(Animation animation) {
            dotImageView.clearAnimation();
        }

        public void onAnimationRepeat(Animation animation) {}

        public void onAnimationStart(Animation animation) {}

    }

    /**
     * Slides every child, including both small dots, 25 pixels to the right for 120 ms, after
     * which they snap back.
     */
    private void animeFirstToLast() {

        for( int i = 0; i < dotsNumber2Display; i++) {

            final ImageView child = (ImageView) mRootView.getChildAt(i);
            Animation animation = new TranslateAnimation(0, 25, 0, 0);
            animation.setDuration(120);
            animation.setFillAfter(false);

            animation.setAnimationListener(new ClearAnimationListener(child));

            child.startAnimation(animation);

        }
    }

    /**
     * Sets the direction flags from previousPosition to mSelectedPosition. The wrap checks run
     * first, so with mCount 10 a move from 0 to 9 counts as left, 9 to 0 as right, and 4 to 3 as
     * left.
     */
    private void watchViewPagerMoves() {

        int finalScrollItem = mCount -1;

        if (previousPosition == 0 && mSelectedPosition == finalScrollItem) {
            // go to left continuously
            goToLeft = true;
            goToRight = false;
        } else if (previousPosition == finalScrollItem && mSelectedPosition == 0) {
            // go to right continuously
            goToLeft = false;
            goToRight = true;
        } else if (previousPosition > mSelectedPosition) {
            // just go to left
            goToLeft = true;
            goToRight = false;
        } else if (previousPosition < mSelectedPosition) {
            // just go to right
            goToLeft = false;
            goToRight = true;
        }
    }

    /**
     * Rebuilds the row from scratch: counts the pages, resets the window state, recreates every
     * dot and replaces the page-change listener. Does nothing until a pager is set.
     */
    private void updateLayout() {
        if (mViewPager == null) {
            return;
        }

        context.getResources();

        // An InfinitePagerAdapter is counted by getRealCount rather than getCount, and one is
        // subtracted when the first page gets no dot.
        if (mAdapter == null) {
            mCount = 0;
        }else if(shouldShowFirst){
            if(mAdapter instanceof InfinitePagerAdapter) {
                mCount = ((InfinitePagerAdapter) mAdapter).getRealCount();
            }else{
                mCount = mAdapter.getCount();
            }
        } else {
            if(mAdapter instanceof InfinitePagerAdapter){
                mCount = ((InfinitePagerAdapter) mAdapter).getRealCount()-1;
            } else{
                mCount = mAdapter.getCount() -1;
            }
        }

        mRootView.removeAllViews();
        int start = 0;

        boolean isVisibleDotGreaterToMin = mCount >= minVisibleDotCount;

        // The starting highlight is one past the page index, because child 0 is a small dot,
        // capped at the last inner dot: with 7 dots, page 0 gives child 1, page 2 gives 3, and
        // page 10 gives 5.
        if (isVisibleDotGreaterToMin) {
            dotsNumber2Display = minVisibleDotCount;
            previousSelectedPosition = Math.min(mSelectedPosition + 1, dotsNumber2Display - 2);
            previousPosition = mSelectedPosition;
            drawSmallDot(start);
            start = 1;
        } else {
            dotsNumber2Display = mCount;
        }

        boolean isMorePages;
        int limit = dotsNumber2Display - 1;

        // When windowed, the loop starts at 1 after the leading small dot, and the last child is
        // drawn as a small dot too.
        for (int i = start; i < dotsNumber2Display; i++) {
            isMorePages = (i == limit) && isVisibleDotGreaterToMin;

            if (isMorePages) {
                drawSmallDot(i);
            } else {
                drawDot(i, isVisibleDotGreaterToMin);
            }
        }

        // With the first page excluded, the row is hidden while the pager shows page 0.
        if(!shouldShowFirst && mViewPager.getCurrentItem() == 0){
            mRootView.setVisibility(View.INVISIBLE);
        } else{
            mRootView.setVisibility(View.VISIBLE);
        }

        // Removing the old listener first keeps a single internal listener on the pager however
        // often the row is rebuilt.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled ( int position, float
                    positionOffset, int positionOffsetPixels){

                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
            @Override
            public void onPageScrollStateChanged ( int state){

                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
            // Forwards to the caller first, then maps the pager's current item to a dot index,
            // minus one when the first page is excluded, and recolors. previousPosition is updated
            // last so that the next selection can tell the direction.
            @Override
            public void onPageSelected ( int position){

                if (mListener != null) {
                    mListener.onPageSelected(position);
                }

                if (shouldShowFirst) {
                    mSelectedPosition = mViewPager.getCurrentItem();
                    mRootView.setVisibility(VISIBLE);
                    updateDots();
                } else {
                    // Page 0 has no dot in this mode, so the row is hidden and not recolored.
                    if (position < 1) {
                        mSelectedPosition = position;
                        mRootView.setVisibility(View.INVISIBLE);
                    } else {
                        mSelectedPosition = mViewPager.getCurrentItem() - 1;

                        mRootView.setVisibility(VISIBLE);
                        updateDots();
                    }
                }
                previousPosition = mSelectedPosition;
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);

    }

    /**
     * Color set for the dots; each id matches an integer value of the pagerIndicatorType
     * attribute.
     */
    public enum DotsColorTypes {
        blue(0), white(1);

        private int mValue;
        DotsColorTypes(int value){
            mValue = value;
        }

        public int id(){
            return mValue;
        }

        /**
         * Returns blue for any id with no match.
         */
        public static DotsColorTypes fromId(int value) {
            for (DotsColorTypes type : GenericPagerIndicatorView.DotsColorTypes.values()) {
                if (type.id() == value) {
                    return type;
                }
            }
            return DotsColorTypes.blue;
        }
    }


    /**
     * Values below 7 are rejected, and a null argument fails with a NullPointerException on
     * unboxing. The new count takes effect at the next rebuild, since updateLayout is not called
     * here.
     */
    public void setVisibleDotCount(Integer minVisibleDotCount) {
        if (minVisibleDotCount < DEFAULT_MIN_VISIBLE_DOT_COUNT) {
            throw new RuntimeException("Visible Dot count cannot be smaller than " + MIN_VISIBLE_DOT_COUNT);
        }

        this.minVisibleDotCount = minVisibleDotCount;
    }

    /**
     * Can be set at any time, because the internal listener reads mListener on each event.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Read by updateLayout and on every page selection; call it before setViewPager so that the
     * first rebuild uses it.
     */
    public void setShouldShowFirst(boolean first){
        shouldShowFirst = first;
    }
}
