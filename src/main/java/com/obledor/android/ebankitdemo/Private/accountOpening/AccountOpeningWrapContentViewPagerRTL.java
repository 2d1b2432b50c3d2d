/*
 * A right-to-left aware ViewPager whose height follows its current page. onMeasure measures that
 * child with no height limit and then fixes the pager to exactly that height. A page-change
 * listener, added by both constructors, calls requestLayout so the height is worked out again
 * after each page switch.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.booking.rtlviewpager.RtlViewPager;

public class AccountOpeningWrapContentViewPagerRTL extends RtlViewPager {

    public AccountOpeningWrapContentViewPagerRTL(Context context) {
        super(context);

        initPageChangeListener();
    }

    public AccountOpeningWrapContentViewPagerRTL(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPageChangeListener();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When no child sits at the current item's index, the incoming height spec is used
        // unchanged.
        View view = getChildAt(getCurrentItem());

        if (view != null) {
            // An UNSPECIFIED height lets the page report its full content height, for example 480
            // px, which then becomes an EXACTLY 480 px spec for the pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int height = view.getMeasuredHeight();

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPageChangeListener() {
        this.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }
}
