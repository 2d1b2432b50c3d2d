/*
 * Builds the campaign area shown before login in one of three shapes picked by createCampaignView:
 * an auto-scrolling carousel of every campaign with a dot indicator, a single card with image,
 * title and description, or a single text-only card. The carousel hands its pages to
 * PreLoginBottomCarouselCampaignViewPagerAdapter and its dots to
 * PreLoginBottomCarouselCampaignViewPagerIndicatorView. Both single-card shapes make their whole
 * inflated view open the know-more URL as a banner click.
 */
package com.obledor.android.ebankitdemo.components.campaigns.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignEventListener;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignMediaType;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignViewAdapter;
import com.obledor.android.ebankitdemo.components.campaigns.banner.preLogin.PreLoginBottomCarouselCampaignViewPagerAdapter;
import com.obledor.android.ebankitdemo.components.campaigns.banner.preLogin.PreLoginBottomCarouselCampaignViewPagerIndicatorView;
import com.obledor.android.ebankitdemo.objects.CampaignObject;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.List;

public class PreLoginCampaignViewAdapter extends CampaignViewAdapter {

    /**
     * Time between automatic page changes, in milliseconds.
     */
    private static final int SLIDE_ROTATION_INTERVAL = 10000;//10sec

    private void setupCarouselUI(List<CampaignObject> campaignObjects, Fragment fragment, ViewGroup campaignLayout) {

        LayoutInflater inflater = fragment.getLayoutInflater();
        View rootView = inflateLayout(campaignLayout, inflater, R.layout.pre_login_banner_view);
        // The fragment's activity is cast to BaseActivity, so this carousel can only be built
        // inside one; any other activity makes the cast throw ClassCastException.
        PreLoginBottomCarouselCampaignViewPagerAdapter preLoginViewPagerAdapter = new PreLoginBottomCarouselCampaignViewPagerAdapter((BaseActivity) fragment.getActivity(), campaignEventListener, campaignObjects);
        final AutoScrollViewPager mViewPager = rootView.findViewById(R.id.preLoginCampaignsViewPager);
        // The adapter must be set before setViewPager below, because the indicator reads the
        // pager's adapter once, at that moment, to count its dots.
        mViewPager.setAdapter(preLoginViewPagerAdapter);
        final PreLoginBottomCarouselCampaignViewPagerIndicatorView preLoginBottomCarouselCampaignViewPagerIndicatorView = rootView.findViewById(R.id.loginIndicator);
        // Set before setViewPager, since the indicator only applies this flag when it rebuilds its
        // dots. The value true gives every page, the first included, its own dot.
        preLoginBottomCarouselCampaignViewPagerIndicatorView.setShouldShowFirst(true);
        preLoginBottomCarouselCampaignViewPagerIndicatorView.setViewPager(mViewPager);
        mViewPager.setInterval(SLIDE_ROTATION_INTERVAL);
        // Rotation starts right away at the interval set just above.
        mViewPager.startAutoScroll();
    }

    private void setupCustomMediaUI(CampaignObject campaignObject, Fragment fragment, ViewGroup campaignLayout) {
        LayoutInflater inflater = fragment.getLayoutInflater();
        View rootView = inflateLayout(campaignLayout, inflater, R.layout.layout_pre_login_campaign_custom_media);

        ImageView campaignImageView = rootView.findViewById(R.id.iv_pre_login_campaign);
        TextView titleTextView = rootView.findViewById(R.id.pre_login_campaign_title);
        TextView descriptionTextView = rootView.findViewById(R.id.pre_login_campaign_description);

        setStringInView(titleTextView, campaignObject.getTitle());
        setStringInView(descriptionTextView, campaignObject.getDescription());

        EbkGlideHelper.loadImageFromUrl(new EbkGlideData(campaignObject.getImageUrl(), campaignImageView, R.drawable.ic_no_image_1by1, R.drawable.ic_no_image_1by1));
        // The whole card, not only the image, is the tap target.
        setOpenUrlClickListener(fragment.getActivity(), rootView, campaignObject.getKnowMoreUrl(), ClickType.Banner);
    }

    private void setupTextUI(CampaignObject campaignObject, Fragment fragment, ViewGroup campaignLayout) {
        LayoutInflater inflater = fragment.getLayoutInflater();
        View rootView = inflateLayout(campaignLayout, inflater, R.layout.layout_pre_login_campaign_text_only);

        TextView titleTextView = rootView.findViewById(R.id.textCampaignTitle);
        TextView descriptionTextView = rootView.findViewById(R.id.textCampaignDescription);

        setStringInView(titleTextView, campaignObject.getTitle());
        setStringInView(descriptionTextView, campaignObject.getDescription());
        // As with the media card, the entire text block reports taps as a banner click.
        setOpenUrlClickListener(fragment.getActivity(), rootView, campaignObject.getKnowMoreUrl(), ClickType.Banner);
    }


    @Override
    public void createCampaignView(CampaignMediaType mediaType, Fragment fragment, ViewGroup campaignLayout, List<CampaignObject> campaignData, CampaignEventListener listener) {
        // Only attached fragments get a view. The listener is stored before any setup so the
        // carousel adapter receives it.
        if (fragment.isAdded()) {
            this.campaignEventListener = listener;

            // TEXT and CUSTOM_MEDIA read only the first campaign, so they need a non-empty list.
            // IMAGE and any other type build nothing here.
            switch (mediaType) {
                case CAROUSEL:
                    setupCarouselUI(campaignData, fragment, campaignLayout);
                    break;
                case TEXT:
                    setupTextUI(campaignData.get(0), fragment, campaignLayout);
                    break;
                case CUSTOM_MEDIA:
                    setupCustomMediaUI(campaignData.get(0), fragment, campaignLayout);
                    break;
            }
        }
    }

}
