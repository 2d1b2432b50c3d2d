/*
 * Builds the pages of a tour shown in a ViewPager, one page per TourItem, where each item holds an
 * image, a title and a description resource id. instantiateItem inflates a page, fills it, adds it
 * to the container and returns the view itself as the page key. isViewFromObject matches a view to
 * its key by identity, and destroyItem removes that same view.
 */
package com.obledor.android.ebankitdemo.adapters.products.psd2.tour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class TourAdapter extends PagerAdapter {

    private List<TourItem> tourItemList;

    public TourAdapter(List<TourItem> tourItemList) {
        this.tourItemList = tourItemList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return tourItemList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();
        // Inflated without a parent, so layout attributes on the layout's root are not applied
        // until addView gives it the container's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.psd2_open_banking_tour_item, null, false);
        TourItem tourItem = tourItemList.get(position);
        View itemIcon = view.findViewById(R.id.tour_item_icon);
        // The image is set as the icon view's background rather than as image content.
        itemIcon.setBackground(context.getDrawable(TourItem.getImageId(tourItem)));
        ((TextView) view.findViewById(R.id.item_title_tv)).setText(TourItem.getTitleId(tourItem));
        ((TextView) view.findViewById(R.id.item_description_tv)).setText(TourItem.getDescriptionId(tourItem));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because the key and the page view are the same object.
        return view == object;
    }

    public static class TourItem {
        private int titleId;
        private int descriptionId;
        private int imageId;

        /**
         * The arguments come in the order image, title, description, which differs from the field
         * order.
         */
        public TourItem(int imageId, int titleId, int descriptionId) {
            this.imageId = imageId;
            this.titleId = titleId;
            this.descriptionId = descriptionId;
        }

        /**
         * The accessors are static and take the item as an argument instead of reading from this.
         */
        public static int getDescriptionId(TourItem tourItem) {
            return tourItem.descriptionId;
        }

        public static int getImageId(TourItem tourItem) {
            return tourItem.imageId;
        }

        public static int getTitleId(TourItem tourItem) {
            return tourItem.titleId;
        }
    }
}
