/*
 * Loads one campaign through ContentPresenter and shows its title, description and image, with a
 * link opened by tapping the image. onCreate reads the module, key and page title from the
 * arguments. onCreateView shows the loading state and requests the content. The presenter answers
 * through onGetContentSuccess or onGetContentFailed. When a per-transaction key yields no result
 * or fails, the fragment asks once more with the matching DEFAULT key. While the error text is
 * showing, a tap on that area reloads the last requested key.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import moxy.presenter.InjectPresenter;

public class TransactionCampaignFragment extends BaseFragment implements ContentView {

    private static final String TAG = TransactionCampaignFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = TransactionCampaignFragment.class.hashCode();
    /**
     * These three bundle keys are shared by newInstance and onCreate.
     */
    private static final String CONTENT_MODULE_TAG = "CONTENT_MODULE_TAG";
    private static final String CONTENT_KEY_TAG = "CONTENT_KEY_TAG";
    private static final String PAGE_TITLE_TAG = "PAGE_TITLE_TAG";

    /**
     * Assigned by Moxy through TransactionCampaignFragment$$PresentersBinder.
     */
    @InjectPresenter
    ContentPresenter contentPresenter;

    private View rootView;
    private String contentModule;
    private String contentKey;
    private String pageTitle;
    private View campaignLayoutLl;
    private View campaignLoadingErrorLayoutLl;
    private TextView campaignLoadingErrorTv;
    private TextView campaignTitleTv;
    private TextView campaignDescriptionTv;
    private ImageView campaignImageIv;
    /**
     * Set on each successful load and null until then, so an image tap before content arrives does
     * nothing.
     */
    private String link;
    /**
     * True only after a failure with no fallback left. It gates the retry tap.
     */
    private boolean errorLoadingContent = false;

    private View.OnClickListener campaignImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only strings matching Patterns.WEB_URL are opened; any other link is ignored.
            if (link != null && Patterns.WEB_URL.matcher(link).matches()) {
                Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openURL);
            }
        }
    };

    private View.OnClickListener campaignErrorTapRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The error area also holds the loading text, so this flag stops taps during loading
            // from sending extra requests.
            if (errorLoadingContent) {
                getCampaignContent(contentModule, contentKey, pageTitle);
            }
        }
    };

    /**
     * No request is made if any argument is null. The values are stored so that a retry repeats
     * the last key actually requested; after a fallback, that is the DEFAULT key.
     */
    private void getCampaignContent(String contentModule, String contentKey, String pageTitle) {
        if (contentModule != null && contentKey != null && pageTitle != null) {
            this.contentModule = contentModule;
            this.contentKey = contentKey;
            this.pageTitle = pageTitle;

            ContentInput contentInput = new ContentInput(COMPONENT_TAG, null, null, contentModule, contentKey, null, pageTitle);
            contentPresenter.getContent(contentInput);
        }
    }

    /**
     * Starts in the loading state: the campaign content is hidden and the loading or error area is
     * visible with the loading text. The area also gets the retry listener.
     */
    private void initLayoutUI() {
        campaignLayoutLl = rootView.findViewById(R.id.campaign_layout_ll);
        campaignLayoutLl.setVisibility(View.GONE);
        campaignLoadingErrorLayoutLl = rootView.findViewById(R.id.campaign_loading_error_layout_ll);
        campaignLoadingErrorLayoutLl.setVisibility(View.VISIBLE);
        campaignLoadingErrorLayoutLl.setOnClickListener(campaignErrorTapRetry);
        campaignLoadingErrorTv = rootView.findViewById(R.id.campaign_loading_or_error_tv);
        campaignLoadingErrorTv.setText(getString(R.string.campaign_loading));

        campaignTitleTv = rootView.findViewById(R.id.campaign_title_tv);
        campaignDescriptionTv = rootView.findViewById(R.id.campaign_description_tv);
        campaignImageIv = rootView.findViewById(R.id.campaign_image_iv);
    }


    public static TransactionCampaignFragment newInstance(String contentModule, String contentKey,
                                                          String pageTitle) {
        TransactionCampaignFragment fragment = new TransactionCampaignFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_MODULE_TAG, contentModule);
        args.putString(CONTENT_KEY_TAG, contentKey);
        args.putString(PAGE_TITLE_TAG, pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read here so the fields are ready when onCreateView sends the first request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentModule = getArguments().getString(CONTENT_MODULE_TAG);
            contentKey = getArguments().getString(CONTENT_KEY_TAG);
            pageTitle = getArguments().getString(PAGE_TITLE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_transaction_campaign, container, false);

        initLayoutUI();
        getCampaignContent(contentModule, contentKey, pageTitle);

        return rootView;
    }

    /**
     * With a result, the fields are filled, the image is loaded from its large URL and the error
     * flag is cleared. With a null result, a per-transaction key falls back to its default. For a
     * key containing DEFAULT, nothing further happens.
     */
    @Override
    public void onGetContentSuccess(ResponseContent contentResponse) {
        if (contentResponse.getResult() != null) {
            errorLoadingContent = false;
            link = contentResponse.getResult().getLink();
            campaignTitleTv.setText(contentResponse.getResult().getTitle());
            campaignDescriptionTv.setText(contentResponse.getResult().getDescription());
            String imageUrl = contentResponse.getResult().getContentImage().getUrl().getLarge();
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(imageUrl, campaignImageIv));


            // The view switches from the loading area to the content only after every field has
            // been set.
            campaignLoadingErrorLayoutLl.setVisibility(View.GONE);
            campaignLayoutLl.setVisibility(View.VISIBLE);
        } else {
            // Example: "TRX12-Result_L" returns no result, so the left default key is requested.
            // That key contains "DEFAULT", so a second empty result makes no new request.
            if (contentKey.contains("Result_L") && !contentKey.contains("DEFAULT")) {
                getCampaignContent(contentModule, GenericTransactionStep4CampaignFragment.DEFAULT_CONTENT_KEY_L_TAG, GenericTransactionStep4CampaignFragment.DEFAULT_PAGE_TITLE_L_TAG);
            } else if (contentKey.contains("Result_R") && !contentKey.contains("DEFAULT")) {
                getCampaignContent(contentModule, GenericTransactionStep4CampaignFragment.DEFAULT_CONTENT_KEY_R_TAG, GenericTransactionStep4CampaignFragment.DEFAULT_PAGE_TITLE_R_TAG);
            }
        }
    }

    @Override
    public void onGetContentFailed(String message, ErrorObj errors) {
        // Fall back to the default campaign before showing the error
        if (contentKey.contains("Result_L") && !contentKey.contains("DEFAULT")) {
            // Example: a failure on "TRX12-Result_R" skips this branch and requests the right
            // default key. If that request fails too, its key contains "DEFAULT" and the else
            // branch runs.
            getCampaignContent(contentModule, GenericTransactionStep4CampaignFragment.DEFAULT_CONTENT_KEY_L_TAG, GenericTransactionStep4CampaignFragment.DEFAULT_PAGE_TITLE_L_TAG);
        } else if (contentKey.contains("Result_R") && !contentKey.contains("DEFAULT")) {
            getCampaignContent(contentModule, GenericTransactionStep4CampaignFragment.DEFAULT_CONTENT_KEY_R_TAG, GenericTransactionStep4CampaignFragment.DEFAULT_PAGE_TITLE_R_TAG);
        } else {
            // Setting the flag lets a tap on the error area retry with the stored key.
            errorLoadingContent = true;
            campaignLoadingErrorTv.setText(getString(R.string.campaign_error));
        }
    }

    @Override
    public void showLoading() {
        // The same text view holds the error, so a retry replaces the error message with the
        // loading text.
        campaignLoadingErrorTv.setText(getString(R.string.campaign_loading));
    }

    /**
     * Nothing to do here: onGetContentSuccess swaps the loading area for the content.
     */
    @Override
    public void hideLoading() {

    }
}
