/*
 * Pager adapter that renders each campaign of a carousel as a page with an image, an optional
 * title and body, and up to two buttons. bindView fills a page made by inflateView from the item
 * at the given position, and it uses the itemList and context that InfiniteAutoScrollPagerAdapter
 * holds. A CTA click reports through the CampaignEventListener and then opens a web address or an
 * in-app page. The know-more button goes through ClickDispatchListener to handleKnowMoreClick,
 * which runs the same routing after reporting a know-more click.
 */
package com.obledor.android.ebankitdemo.components.campaigns.banner;

import com.obledor.android.ebankitdemo.Public.preLogin.branches.ClickDispatchListener;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.InfiniteAutoScrollPagerAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignEventListener;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.objects.CampaignObject;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.List;

public class CarouselCampaignPagerAdapter extends InfiniteAutoScrollPagerAdapter<CampaignObject> {
    /**
     * Receives click reports from every page; it is supplied once in the constructor.
     */
    private CampaignEventListener campaignEventListener;


    public CarouselCampaignPagerAdapter(Context context, List<CampaignObject> items, boolean infinite, CampaignEventListener campaignEventListener) {
        super(context, items, infinite);
        this.campaignEventListener = campaignEventListener;
    }

    @Override
    public View inflateView(int position, ViewGroup container, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.campaign_carousel_layout, container, false);
    }

    @Override
    public void bindView(View convertView, int position, int indexId) {
        // position is used as a direct index into itemList.
        CampaignObject item = itemList.get(position);

        ImageView carouselMediaView = convertView.findViewById(R.id.carousel_media_view_id);
        TextView titleView = convertView.findViewById(R.id.carousel_title_view_id);
        TextView bodyView = convertView.findViewById(R.id.carousel_body_view_id);
        Button knowMoreButton = convertView.findViewById(R.id.carousel_know_more_button);
        Button ctaButton = convertView.findViewById(R.id.carousel_cta_button);
        LinearLayout buttonsLayout = convertView.findViewById(R.id.carousel_buttons_layout);

        // Both drawable arguments are the same placeholder.
        EbkGlideHelper.loadImageFromUrl(new EbkGlideData(item.getImageUrl(), carouselMediaView,
                R.drawable.ic_background_placeholder, R.drawable.ic_background_placeholder));
        // Visibility is set in both branches, so a page never keeps a state from what it showed
        // before. Any non-null value is shown, including an empty string.
        if (item.getTitle() != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (item.getDescription() != null) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(item.getDescription());
        } else {
            bodyView.setVisibility(View.GONE);
        }
        // The CTA needs both an action and a label; if either is empty or null, the button is
        // hidden and no listener is attached.
        if (!TextUtils.isEmpty(item.getCtaAction()) && !TextUtils.isEmpty(item.getCtaText())) {
            ctaButton.setText(item.getCtaText());
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported before routing, so it is counted even when the action
                    // leads nowhere.
                    campaignEventListener.onCtaClick();
                    final String url = item.getCtaAction();
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        Uri webpage = Uri.parse(url);
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            webpage = Uri.parse("http://" + url);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(webpage);
                        context.startActivity(intent);
                    } else if (url != null && url.contains("obledorApp")) {
                        // In-app link: the target page is the value of the AndroidMenuUrl parameter
                        String[] urlSplit = url.split("AndroidMenuUrl");
                        if (urlSplit.length > 1) {
                            // "obledorApp?AndroidMenuUrl=SomePage&x=1" splits to "=SomePage&x=1".
                            // Cutting at "&" and removing "=" leaves "SomePage".
                            String pageText = urlSplit[1].split("&")[0];
                            pageText = pageText.replace("=", "");
                            // Unlike the shared adapter's handler, this one always treats the top
                            // activity as a BaseActivity. It navigates with goToFragment only for
                            // tags the page manager reports as existing.
                            if (!ApplicationPageTag.isUnknown(pageText)) {
                                BaseActivity baseActivity = (BaseActivity) MobileApplicationClass.getInstance()
                                                                                                 .getTopActivity();
                                ApplicationPageTag tag = ApplicationPageTag.fromString(pageText);
                                baseActivity.getApplicationPageManager();
                                if (ApplicationPageManager.existApplicationPage(tag)) {
                                    baseActivity.goToFragment(tag);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            ctaButton.setVisibility(View.GONE);
        }
        // Shown only for a non-empty url. Its listener is a ClickDispatchListener built from this
        // adapter, the item and an argument of 1.
        if (!TextUtils.isEmpty(item.getKnowMoreUrl())) {
            knowMoreButton.setVisibility(View.VISIBLE);
            knowMoreButton.setOnClickListener(new ClickDispatchListener(this, 1, item));
        } else {
            knowMoreButton.setVisibility(View.GONE);
        }
        // The button row is hidden when neither button is visible, so a page without actions gives
        // it no space.
        if (knowMoreButton.getVisibility() == View.VISIBLE || ctaButton.getVisibility() == View.VISIBLE) {
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same routing as the CTA. A web address opens externally, and an obledorApp link with
     * AndroidMenuUrl goes to that in-app page if it exists. Anything else only records the click.
     */
    /** Accessor the click listener calls: "know more" of a page. */
    public static void handleKnowMoreClick(CarouselCampaignPagerAdapter adapter, CampaignObject item, View view) {
        // Static, so the listener can reach the private openKnowMoreUrl through the adapter
        // instance it holds.
        adapter.openKnowMoreUrl(item, view);
    }

    private void openKnowMoreUrl(CampaignObject item, View view) {
        // The url is read at click time, and the click is reported as know-more before any
        // routing.
        campaignEventListener.onKnowMoreClick();
        final String url = item.getKnowMoreUrl();
        if (Patterns.WEB_URL.matcher(url).matches()) {
            Uri webpage = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                webpage = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(webpage);
            context.startActivity(intent);
        } else if (url != null && url.contains("obledorApp")) {
            // In-app link: the target page is the value of the AndroidMenuUrl parameter
            String[] urlSplit = url.split("AndroidMenuUrl");
            if (urlSplit.length > 1) {
                // For obledorApp?AndroidMenuUrl=SomePage the split leaves =SomePage, and cutting
                // at the first & and removing every = gives SomePage. That page must be a known
                // tag that exists before goToFragment runs.
                String pageText = urlSplit[1].split("&")[0];
                pageText = pageText.replace("=", "");
                if (!ApplicationPageTag.isUnknown(pageText)) {
                    BaseActivity baseActivity = (BaseActivity) MobileApplicationClass.getInstance()
                                                                                     .getTopActivity();
                    ApplicationPageTag tag = ApplicationPageTag.fromString(pageText);
                    baseActivity.getApplicationPageManager();
                    if (ApplicationPageManager.existApplicationPage(tag)) {
                        baseActivity.goToFragment(tag);
                    }
                }
            }
        }
    }


}
