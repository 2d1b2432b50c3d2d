package com.obledor.android.ebankitdemo.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * Campaign carousel pager: moves to the next page every interval and starts moving as soon as it
 * gets its adapter.
 */
public class InfiniteAutoScrollViewPager extends AutoScrollViewPager {

    public InfiniteAutoScrollViewPager(Context context) {
        super(context);
    }

    public InfiniteAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        startAutoScroll();
    }
}
