/*
 * Pages through account-opening offers. instantiateItem inflates a fresh page for a position,
 * fills in the title, description and image, adds the page to the container and returns it.
 * destroyItem removes that same view, and isViewFromObject matches by identity because the page
 * view is the key object. The accept or open button reports the page position to the
 * ItemClickListener. The terms button gets a SwitchClickListener carrying the offer link, and the
 * static openLink opens a URL through the adapter's activity. Each page takes 90% of the pager
 * width.
 */
package com.obledor.android.ebankitdemo.adapters.accountOpening;

import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningOfferListFragment;
import com.obledor.android.ebankitdemo.Private.devicesManagement.SwitchClickListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.List;

public class AccountOpeningOffersViewPageAdapter extends PagerAdapter {
    private LayoutInflater                                            mInflater;
    private List<AccountOpeningOfferListFragment.AccountOpeningOfferProduct> offerProductList;
    private BaseActivity activity;
    private android.ebankit.com.uicomponents.carousel.ItemClickListener acceptInterface;
    private boolean isFromDashboard;

    public AccountOpeningOffersViewPageAdapter(BaseActivity activity, List<AccountOpeningOfferListFragment.AccountOpeningOfferProduct> offerProductList,
                                               android.ebankit.com.uicomponents.carousel.ItemClickListener acceptInterface, boolean isFromDashboard) {
        // The inflater comes from the activity, so pages are styled with the activity's theme.
        mInflater = LayoutInflater.from(activity);
        this.offerProductList = offerProductList;
        this.activity = activity;
        this.acceptInterface = acceptInterface;
        this.isFromDashboard = isFromDashboard;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        AccountOpeningOfferListFragment.AccountOpeningOfferProduct product = offerProductList.get(position);

        // Inflated with no parent because the page is added by container.addView below; with a
        // null root, the layout_ attributes on the XML root are not applied.
        View view = mInflater.inflate(R.layout.item_layout_account_opening_offer, null, false);

        EbkButton acceptOfferBtn = view.findViewById(R.id.acceptOfferBtn);
        ImageView acceptOfferImageViewIv = view.findViewById(R.id.acceptOfferImageViewIv);
        TextView titleTv = view.findViewById(R.id.offerTitleTv);
        TextView descriptionTv = view.findViewById(R.id.productDescriptionTv);
        EbkButton termsAndConditionBtn = view.findViewById(R.id.termsAndConditionBtn);

        titleTv.setText(product.getTitle());
        descriptionTv.setText(product.getDescription());

        String link = product.getLink();
        termsAndConditionBtn.setText(view.getResources().getString(R.string.terms_and_conditions));
        // The link is handed over unchanged and may be empty or null; openLink ignores such
        // values.
        termsAndConditionBtn.setOnClickListener(new SwitchClickListener(this, 2, link));

        // The image height is set to half the screen width: on a 1080-pixel-wide display, it
        // becomes 540 pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        acceptOfferImageViewIv.getLayoutParams().height = width / 2;
        // Needed so the changed height takes effect on a view whose layout params were edited in
        // place.
        acceptOfferImageViewIv.requestLayout();

        EbkGlideData request = new EbkGlideData(product.getImageUrl(), acceptOfferImageViewIv, R.drawable.image_placeholder, R.drawable.image_placeholder);
        EbkGlideHelper.loadImageFromUrl(request);

        // INVISIBLE keeps the terms button's space, so the dashboard page lays out like the normal
        // one. Only the button's label changes, to "open".
        if(isFromDashboard) {
            termsAndConditionBtn.setVisibility(View.INVISIBLE);
            acceptOfferBtn.setText(view.getResources().getString(R.string.button_open));
        } else {
            acceptOfferBtn.setText(view.getResources().getString(R.string.button_accept));
        }

        // Captures the position this page was instantiated for, not a position looked up at tap
        // time.
        acceptOfferBtn.setOnClickListener(view1 -> acceptInterface.onItemClicked(position));

        container.addView(view);
        return view;
    }

    /**
     * Static, so it takes the adapter to reach its activity. An empty or null URL does nothing. A
     * URL that no installed app can handle makes startActivity throw ActivityNotFoundException.
     */
    public static void openLink(AccountOpeningOffersViewPageAdapter adapter, String url, View v) {
        if (!TextUtils.isEmpty(url)) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            adapter.activity.startActivity(i);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return offerProductList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // 0.9 makes every page 90% of the pager's width, so part of the next offer is visible at
        // the edge.
        return 0.9f;
    }
}
