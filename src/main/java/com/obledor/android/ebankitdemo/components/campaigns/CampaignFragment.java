/*
 * Fragment that loads one content entry through ContentPresenter and shows its title and
 * description, with a loading/error panel in its place until then. Module, key and page title
 * travel through the fragment arguments: newInstance stores them, onCreate reads them back, and
 * onCreateView sets the loading state and starts the request. The presenter answers through the
 * ContentView callbacks, which switch between the content layout and the error text. The
 * errorLoadingContent flag they set decides whether a tap on the panel retries.
 */
package com.obledor.android.ebankitdemo.components.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import moxy.presenter.InjectPresenter;

public class CampaignFragment extends BaseFragment implements ContentView {

    /**
     * Derived from the class, so every instance sends the same tag in its ContentInput.
     */
    private static final Integer COMPONENT_TAG = CampaignFragment.class.hashCode();

    private static final String CONTENT_MODULE_TAG = "CONTENT_MODULE_TAG";
    private static final String CONTENT_KEY_TAG = "CONTENT_KEY_TAG";
    private static final String PAGE_TITLE_TAG = "PAGE_TITLE_TAG";

    private String contentModule, contentKey, pageTitle;
    /**
     * True only after a failed or empty load, so taps on the panel before the first answer or
     * after a success do nothing.
     */
    private boolean errorLoadingContent = false;

    @InjectPresenter
    ContentPresenter contentPresenter;

    private View rootView;

    private View campaignLayoutRl;

    private View campaignLoadingErrorLayoutLl;
    private TextView campaignLoadingErrorTv;

    private TextView campaignTitleTv, campaignSubtitleTv, campaignDescriptionTv;

    private ImageView campaignImageIv;

    private View.OnClickListener campaignErrorTapRetry = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (errorLoadingContent) {
                // Retries with the values kept from the last request.
                getCampaignContent(contentModule, contentKey, pageTitle);
            }
        }
    };

    public static CampaignFragment newInstance(String contentModule, String contentKey, String pageTitle) {
        Bundle arguments = new Bundle();
        arguments.putString(CONTENT_MODULE_TAG, contentModule);
        arguments.putString(CONTENT_KEY_TAG, contentKey);
        arguments.putString(PAGE_TITLE_TAG, pageTitle);
        CampaignFragment manyCampaignsFragment = new CampaignFragment();
        manyCampaignsFragment.setArguments(arguments);
        return manyCampaignsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentModule = getArguments().getString(CONTENT_MODULE_TAG);
            contentKey = getArguments().getString(CONTENT_KEY_TAG);
            pageTitle = getArguments().getString(PAGE_TITLE_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_campaign, container, false);
        // The views must be looked up before the request starts, since the presenter callbacks
        // write to them.
        initLayoutUI();
        getCampaignContent(contentModule, contentKey, pageTitle);
        return rootView;
    }

    private void getCampaignContent(String icrModule, String contentKey, String pageTitle) {
        // If any of the three values is missing, no request is made and the panel keeps showing
        // the loading text.
        if (icrModule != null && contentKey != null && pageTitle != null) {

            // Keeps the values used, which the retry listener passes back in.
            contentModule = icrModule;
            this.contentKey = contentKey;
            this.pageTitle = pageTitle;

            ContentInput contentInput = new ContentInput(
                    COMPONENT_TAG,
                    null,
                    null,
                    contentModule,
                    contentKey,
                    null,
                    pageTitle
            );
            contentPresenter.getContent(contentInput);
        }
    }

    private void initLayoutUI() {
        campaignLayoutRl = rootView.findViewById(R.id.campaignLayoutRl);
        // Starts in the loading state: content hidden, panel shown with the loading text and
        // tap-to-retry attached.
        campaignLayoutRl.setVisibility(View.GONE);

        campaignLoadingErrorLayoutLl = rootView.findViewById(R.id.campaignLoadingErrorLayoutLl);
        campaignLoadingErrorLayoutLl.setVisibility(View.VISIBLE);
        campaignLoadingErrorLayoutLl.setOnClickListener(campaignErrorTapRetry);

        campaignLoadingErrorTv = rootView.findViewById(R.id.campaignLoadingErrorTv);
        campaignLoadingErrorTv.setText(getString(R.string.profile_management_loading_campaign));

        campaignTitleTv = rootView.findViewById(R.id.campaignTitleTv);
        campaignSubtitleTv = rootView.findViewById(R.id.campaignSubtitleTv);
        campaignDescriptionTv = rootView.findViewById(R.id.campaignDescriptionTv);

        campaignImageIv = rootView.findViewById(R.id.campaignImageIv);
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj errorObj) {
        // Only the text changes; the panel is already visible because the content layout is shown
        // only on success.
        errorLoadingContent = true;
        campaignLoadingErrorTv.setText(getString(R.string.profile_management_error_loading_campaign));
    }

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        // A null result shows the error text and sets errorLoadingContent.
        // Tap-to-retry then works as after a failure.
        if (response.getResult() != null) {
            errorLoadingContent = false;
            // getResult() is read for each field, and response itself must not be null.
            campaignTitleTv.setText(response.getResult().getTitle());
            // INVISIBLE hides the subtitle but keeps its space in the layout.
            campaignSubtitleTv.setVisibility(View.INVISIBLE);
            campaignDescriptionTv.setText(response.getResult().getDescription());
            campaignLoadingErrorLayoutLl.setVisibility(View.GONE);
            campaignLayoutRl.setVisibility(View.VISIBLE);
        } else {
            errorLoadingContent = true;
            campaignLoadingErrorTv.setText(getString(R.string.profile_management_error_loading_campaign));
        }
    }

    @Override
    public void showLoading() {
        // When called, it puts the loading message back in place of any error text.
        campaignLoadingErrorTv.setText(getString(R.string.profile_management_loading_campaign));
    }

    @Override
    public void hideLoading() {
    }
}
