package com.obledor.android.ebankitdemo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of items: subclasses inflate a page and bind the item at a position.
 * infinite is kept for the pager; the pages are the items, in order.
 */
public abstract class InfiniteAutoScrollPagerAdapter<T> extends PagerAdapter {

    protected final Context context;
    protected final List<T> itemList;
    protected final boolean infinite;

    public InfiniteAutoScrollPagerAdapter(Context context, List<T> itemList, boolean infinite) {
        this.context = context;
        this.itemList = itemList;
        this.infinite = infinite;
    }

    /** A new page view for the item at position; viewType is always 0 here. */
    public abstract View inflateView(int position, ViewGroup container, int viewType);

    /** Fills a page view with the item at position. */
    public abstract void bindView(View convertView, int position, int indexId);

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflateView(position, container, 0);
        bindView(view, position, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
