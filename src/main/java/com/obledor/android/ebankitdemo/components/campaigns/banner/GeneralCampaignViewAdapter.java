/*
 * Builds the campaign banner for a fragment in one of three shapes, picked by createCampaignView
 * from the media type: a paging carousel of every campaign, a single tappable image, or a single
 * card with image, title, description and up to two buttons. Each setup method inflates its own
 * layout into the given container through the inherited inflateLayout and binds campaign data to
 * it. createCampaignView stores the listener in the inherited campaignEventListener field before
 * any setup method runs, and the carousel adapter is given that field.
 */
package com.obledor.android.ebankitdemo.components.campaigns.banner;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.InfiniteAutoScrollViewPager;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignEventListener;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignMediaType;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignViewAdapter;
import com.obledor.android.ebankitdemo.objects.CampaignObject;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.List;

public class GeneralCampaignViewAdapter extends CampaignViewAdapter {

    /**
     * Auto-scroll period handed to the carousel pager, in milliseconds.
     */
    private static final int SLIDE_ROTATION_INTERVAL = 10000;//10sec

    /**
     * Arrow controls are only shown and wired when there are at least two campaigns; with one,
     * they keep whatever visibility the layout gives them.
     */
    private void setupCarouselUI(final List<CampaignObject> campaignObjects, Fragment fragment, ViewGroup campaignLayout) {
        LayoutInflater inflater = fragment.getLayoutInflater();
        View rootView = inflateLayout(campaignLayout, inflater, R.layout.layout_campaign_carousel);
        final InfiniteAutoScrollViewPager viewPager = rootView.findViewById(R.id.campaignsViewPager);
        viewPager.setInterval(SLIDE_ROTATION_INTERVAL);
        viewPager.setAdapter(new CarouselCampaignPagerAdapter(fragment.getActivity(), campaignObjects, true, campaignEventListener));
        if (campaignObjects.size() > 1) {
            ImageView goLeft = rootView.findViewById(R.id.goLeft);
            goLeft.setVisibility(View.VISIBLE);
            goLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps one page back with smooth scrolling, counted from whatever page is
                    // current when the arrow is tapped.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            });
            ImageView goRight = rootView.findViewById(R.id.goRight);
            goRight.setVisibility(View.VISIBLE);
            goRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            });
            // In right-to-left layouts both arrow images are rotated by 180 degrees, while the
            // page step each one performs stays the same.
            if (CoreApplicationClass.isRtl()) {
                goLeft.setRotation(180);
                goRight.setRotation(180);
            }
        }
    }

    /**
     * The image is only requested when the campaign has an image URL; otherwise the layout's own
     * image stays in place.
     */
    private void setupCustomMediaUI(final CampaignObject campaignObject, Fragment fragment, ViewGroup campaignLayout) {
        LayoutInflater inflater = fragment.getLayoutInflater();
        View rootView = inflateLayout(campaignLayout, inflater, R.layout.layout_campaign_custom_media);
        ImageView campaignImageView = rootView.findViewById(R.id.campaignImageView);
        TextView titleTextView = rootView.findViewById(R.id.campaignTitleTextView);
        TextView descriptionTextView = rootView.findViewById(R.id.campaignDescriptionTextView);
        EbkButton knowMoreButton = rootView.findViewById(R.id.knowMoreButton);
        EbkButton ctaButton = rootView.findViewById(R.id.ctaButton);
        LinearLayout buttonsContainer = rootView.findViewById(R.id.buttonsContainer);
        if (!TextUtils.isEmpty(campaignObject.getImageUrl())) {
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(campaignObject.getImageUrl(), campaignImageView, R.drawable.ic_no_image, R.drawable.ic_no_image));
        }
        setStringInView(titleTextView, campaignObject.getTitle());
        setStringInView(descriptionTextView, campaignObject.getDescription());
        // The call-to-action button needs both an action and a label. If either is empty, the
        // button is removed from the layout with GONE.
        if (!TextUtils.isEmpty(campaignObject.getCtaAction()) && !TextUtils.isEmpty(campaignObject.getCtaText())) {
            setButtonText(ctaButton, campaignObject.getCtaText());
            setOpenUrlClickListener(fragment.getActivity(), ctaButton, campaignObject.getCtaAction(), ClickType.Cta);
        } else {
            ctaButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(campaignObject.getKnowMoreUrl())) {
            setOpenUrlClickListener(fragment.getActivity(), knowMoreButton, campaignObject.getKnowMoreUrl(), ClickType.KnowMore);
        } else {
            knowMoreButton.setVisibility(View.GONE);
        }

        // Checked after both branches above: when neither button ended up visible, the whole
        // button row is collapsed so no empty strip remains.
        if (knowMoreButton.getVisibility() != View.VISIBLE && ctaButton.getVisibility() != View.VISIBLE) {
            buttonsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The current display width is read first so the image height can be fixed relative to it.
     */
    private void setupImageUI(final CampaignObject campaignObject, Fragment fragment, ViewGroup campaignLayout) {
        Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;

        LayoutInflater inflater = fragment.getLayoutInflater();
        View rootView = inflateLayout(campaignLayout, inflater, R.layout.layout_campaign_image);
        ImageView campaignImageView = rootView.findViewById(R.id.campaignImageView);
        if (campaignObject != null) {
            // Height is half the screen width, giving a 2:1 box. On a display 1080 pixels wide the
            // image gets 540 pixels, and integer division drops any odd pixel.
            campaignImageView.getLayoutParams().height = displayWidth / 2;
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(campaignObject.getImageUrl(), campaignImageView, R.drawable.ic_no_image_16_9, R.drawable.ic_no_image_16_9));
            // The whole image is the tap target and is reported as a banner click with the
            // know-more URL.
            setOpenUrlClickListener(fragment.getActivity(), campaignImageView, campaignObject.getKnowMoreUrl(), ClickType.Banner);
        }
    }

    @Override
    public void createCampaignView(CampaignMediaType mediaType, Fragment fragment, ViewGroup campaignLayout, List<CampaignObject> campaignData, CampaignEventListener listener) {
        // Nothing is built when the fragment is not attached, since the setup methods need its
        // activity and inflater.
        if (fragment.isAdded()) {
            this.campaignEventListener = listener;

            // IMAGE and CUSTOM_MEDIA use only the first campaign, so an empty list throws
            // IndexOutOfBoundsException there. Any other media type builds nothing.
            switch (mediaType) {
                case CAROUSEL:
                    setupCarouselUI(campaignData, fragment, campaignLayout);
                    break;
                case IMAGE:
                    setupImageUI(campaignData.get(0), fragment, campaignLayout);
                    break;
                case CUSTOM_MEDIA:
                    setupCustomMediaUI(campaignData.get(0), fragment, campaignLayout);
                    break;
            }
        }
    }

}
