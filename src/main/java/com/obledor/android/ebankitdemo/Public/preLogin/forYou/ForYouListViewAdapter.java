/*
 * Binds each campaign to a row showing a title, a description, a banner image and up to two link
 * buttons. onCreateViewHolder stores the screen width in shared state, and onBindViewHolder uses
 * it to size the image. Binding therefore relies on RecyclerView creating a holder before binding
 * it. A button is shown only when its data is present. Tapping it opens the link in a browser when
 * the link looks like a web address, then reports the click through the fragment's listener.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.forYou;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.objects.CampaignObject;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.util.List;

public class ForYouListViewAdapter extends RecyclerView.Adapter<ForYouListViewAdapter.ViewHolder> {

    private LoginActivity baseActivity;
    /**
     * Screen width in pixels, rewritten on every holder creation and read when binding to size
     * thumbnails.
     */
    private int screenWidth;
    private List<CampaignObject> campaignsList;
    private ForYouListFragment.ListCampaignEventListener listCampaignEventListener;


    public ForYouListViewAdapter(LoginActivity baseActivity, List<CampaignObject> campaignsList, ForYouListFragment.ListCampaignEventListener listCampaignEventListener) {
        this.baseActivity = baseActivity;
        this.campaignsList = campaignsList;
        this.listCampaignEventListener = listCampaignEventListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_for_you_item, parent, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Metrics come from the default display rather than the parent view, so rows are sized to
        // the screen width.
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView forYouThumbnailIv;
        TextView forYouTitleTv;
        TextView forYouDescriptionTv;
        Button forYouApplyNowButton;
        Button forYouKnowMoreButton;
        View forYouDividerView;

        public ViewHolder(View v) {
            super(v);
            forYouThumbnailIv = v.findViewById(R.id.forYouThumbnailIv);
            forYouTitleTv = v.findViewById(R.id.forYouTitleTv);
            forYouDescriptionTv = v.findViewById(R.id.forYouDescriptionTv);
            forYouApplyNowButton = v.findViewById(R.id.forYouApplyNowButton);
            forYouKnowMoreButton = v.findViewById(R.id.forYouKnowMoreButton);
            forYouDividerView = v.findViewById(R.id.forYouDividerView);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final CampaignObject campaignObject = campaignsList.get(position);

        // An empty or null text hides its view; visibility is set in both branches because
        // recycled holders keep the previous row's state.
        if (!TextUtils.isEmpty(campaignObject.getTitle())) {
            viewHolder.forYouTitleTv.setText(campaignObject.getTitle());
            viewHolder.forYouTitleTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.forYouTitleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(campaignObject.getDescription())) {
            viewHolder.forYouDescriptionTv.setText(campaignObject.getDescription());
            viewHolder.forYouDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.forYouDescriptionTv.setVisibility(View.GONE);
        }

        // Thumbnail height is two thirds of the screen width using integer division: 1080 px wide
        // gives 720 px, and 1081 also gives 720.
        viewHolder.forYouThumbnailIv.getLayoutParams().height = (2 * screenWidth) / 3;
        viewHolder.forYouThumbnailIv.requestLayout();

        EbkGlideHelper.loadImageFromUrl(new EbkGlideData(campaignObject.getImageUrl(), viewHolder.forYouThumbnailIv, R.drawable.img_placeholder_1440_860, R.drawable.img_placeholder_1440_860));

        // The apply button needs both a label and an action. If either is missing the button is
        // hidden, so a listener left from a recycled row cannot be tapped.
        if (!TextUtils.isEmpty(campaignObject.getCtaText()) && !TextUtils.isEmpty(campaignObject.getCtaAction())) {
            viewHolder.forYouApplyNowButton.setText(campaignObject.getCtaText());
            viewHolder.forYouApplyNowButton.setVisibility(View.VISIBLE);
            viewHolder.forYouApplyNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = campaignObject.getCtaAction();
                    Uri webAddress = Uri.parse(url);
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        webAddress = Uri.parse("http://" + url);
                    }
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, webAddress));
                    }
                    listCampaignEventListener.onCtaClick(campaignObject.getPositionKey(), campaignObject.getContentKey());
                }
            });
        } else {
            viewHolder.forYouApplyNowButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(campaignObject.getKnowMoreUrl())) {
            viewHolder.forYouKnowMoreButton.setVisibility(View.VISIBLE);
            viewHolder.forYouKnowMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = campaignObject.getKnowMoreUrl();
                    Uri webAddress = Uri.parse(url);
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        webAddress = Uri.parse("http://" + url);
                    }
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, webAddress));
                    }
                    listCampaignEventListener.onKnowMoreClick(campaignObject.getPositionKey(), campaignObject.getContentKey());
                }
            });
        } else {
            viewHolder.forYouKnowMoreButton.setVisibility(View.GONE);
        }

        // The last row hides its divider with INVISIBLE, which keeps the divider's space so every
        // row has the same height.
        if (position == (campaignsList.size() - 1)) {
            viewHolder.forYouDividerView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.forYouDividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the campaign if the list
        // changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the fragment treats zero rows as a reason to build a
        // new adapter.
        return campaignsList == null ? 0 : campaignsList.size();
    }
}
