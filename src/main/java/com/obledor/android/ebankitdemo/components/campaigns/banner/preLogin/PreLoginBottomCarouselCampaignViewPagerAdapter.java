/*
 * Supplies one ViewPager page per campaign, each showing a round image, a title and a description,
 * and turns a tap into either an external browser view or a jump to an in-app page on the login
 * screen. The list passed in is read by index on every call, so its size must not change while the
 * pager uses it. Each page view also serves as the pager's key object for that page.
 */
package com.obledor.android.ebankitdemo.components.campaigns.banner.preLogin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignEventListener;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.CampaignObject;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PreLoginBottomCarouselCampaignViewPagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private List<CampaignObject> mData;

    private BaseActivity baseActivity;
    private CampaignEventListener campaignEventListener;

    public PreLoginBottomCarouselCampaignViewPagerAdapter(BaseActivity baseActivity, CampaignEventListener campaignEventListener, List<CampaignObject> campaignObjects) {
        mInflater = LayoutInflater.from(baseActivity);
        mData = campaignObjects;
        this.baseActivity = baseActivity;
        this.campaignEventListener = campaignEventListener;
    }

    /**
     * Pages were added straight to the container in instantiateItem, so removing the view is all
     * that is needed. The container is cast to ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CampaignObject object = mData.get(position);

        // The page is inflated without a parent and then added to the container by hand below. An
        // empty title or description is hidden with GONE rather than left blank.
        View mView = mInflater.inflate(R.layout.pre_login_adapter_campaign_banner_view, null, false);
        CircleImageView campaignImage = mView.findViewById(R.id.campaignRoundImageView);
        TextView campaignTitleTv = mView.findViewById(R.id.campaignTitleTextView);
        TextView campaignDescriptionTv = mView.findViewById(R.id.campaignDescriptionTv);

        if(!TextUtils.isEmpty(object.getTitle())) {
            campaignTitleTv.setText(object.getTitle());
        }else{
            campaignTitleTv.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(object.getDescription())) {
            campaignDescriptionTv.setText(object.getDescription());
        }else{
            campaignDescriptionTv.setVisibility(View.GONE);
        }

        EbkGlideHelper.loadImageFromUrl(new EbkGlideData(object.getImageUrl(), campaignImage, R.drawable.ic_no_image_1by1, R.drawable.ic_no_image_1by1));

        // Pages with no know-more URL get no click handler, so tapping them does nothing.
        if(object.getKnowMoreUrl() != null) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told about every tap before the URL is examined, even when
                    // neither branch below acts on it.
                    campaignEventListener.onBannerClick();
                    String url = object.getKnowMoreUrl();
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        Uri uri = Uri.parse(url);
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            uri = Uri.parse("http://" + url);
                        }
                        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    else if (url != null && url.contains("obledorApp")) {
                        // Values that are not web addresses but contain obledorApp are read as
                        // in-app links. The page code is the text after AndroidMenuUrl up to the
                        // first ampersand, with equals signs removed, so
                        // "...AndroidMenuUrl=PAGE&x" yields PAGE.
                        String[] parts = url.split("AndroidMenuUrl");
                        if(parts.length > 1){
                            String pageCode = parts[1].split("&")[0].replace("=","");
                            // The jump only happens when the top activity is the login screen. It
                            // sets the target page from the code, sets the screen type to LOGIN
                            // and then refreshes the UI, in that order; otherwise the tap has no
                            // further effect.
                            if(MobileApplicationClass.getInstance().getTopActivity() instanceof LoginActivity){
                                ((LoginActivity)MobileApplicationClass.getInstance().getTopActivity()).setInternalLinkPage(ApplicationPageTag.fromString(pageCode));
                                ((LoginActivity)MobileApplicationClass.getInstance().getTopActivity()).setCurrentLoginScreenType(LoginActivity.LoginScreenType.LOGIN);
                                ((LoginActivity)MobileApplicationClass.getInstance().getTopActivity()).updateUIByScreenType();
                            }
                        }
                    }
                }
            });
        }

        container.addView(mView);


        return mView;
    }


    /**
     * An identity check is enough because instantiateItem returns the page view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }


}
