/*
 * Supplies ViewPager pages for an intro slideshow: each page is inflated from custom_layout and
 * given the text at its position from the constructor's list and the drawable at the same index in
 * a fixed array of three images. Pages are added to the container when instantiated and removed
 * when destroyed; the inflated view itself is the page key, which is why isViewFromObject compares
 * by identity.
 */
package com.obledor.android.ebankitdemo.adapters.onBoarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class OnBoardingSlideshowIntroViewPagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private List<String> mData;
    /**
     * Indexed in parallel with mData, so text n is shown with image n.
     */
    private int[] images = {R.drawable.ic_onboarding_slide, R.drawable.ic_onboarding_slide2, R.drawable.ic_onboarding_slide3};

    public OnBoardingSlideshowIntroViewPagerAdapter(Context c, List<String> data){
        mInflater = LayoutInflater.from(c);
        mData = data;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count comes from the text list.
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String slideText = mData.get(position);
        // Inflated without a parent and added below, because PagerAdapter requires instantiateItem
        // to put the page into the container itself.
        View view = mInflater.inflate(R.layout.custom_layout, null, false);
        TextView slideTextView = (TextView) view.findViewById(R.id.slideTextView);
        ImageView image = (ImageView) view.findViewById(R.id.slideImageView);

        slideTextView.setText(slideText);
        image.setImageResource(images[position]);
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
