/*
 * Loads suggested loyalty cards from the content service and shows them in a three-column grid.
 * onCreateView starts the request through ContentGroupPresenter with the LOYALTYCARDS module tag,
 * and the presenter answers through the ContentGroupView callbacks. A failure shows the error
 * layout with a retry button. A success turns each content into a SuggestedLoyaltyCard, sorts the
 * cards by normalized name and builds a new adapter. The listener given through setAdapterListener
 * is read only when that adapter is built.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.suggestedCards;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import strings.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class LoyaltySuggestedCardsListFragment extends BaseFragment implements ContentGroupView {

    /**
     * Module tag sent with the request to select the suggested cards content group.
     */
    private static final String SUGGESTED_CARDS_CONTENT_MODULE_TAG = "LOYALTYCARDS";

    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private SuperRelativeLayout rootView;
    private List<BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard> suggestedLoyaltyCardList = new ArrayList<>();

    /**
     * Hash of this class, sent as the request's component tag.
     */
    private static final Integer COMPONENT_TAG = LoyaltySuggestedCardsListFragment.class.hashCode();

    /**
     * Written directly by the presenters binder in the same package, which is why this field is
     * not private.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    private LoyaltySuggestedCardsListAdapter.ListEvents adapterListener;

    /**
     * Converts density-independent pixels to whole pixels for the current screen; at a density of
     * 2.0, 10 dp gives 20 px.
     */
    private int dpToPx(int dp) {
        Resources resources = CoreApplicationClass.getInstance().getContext().getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /**
     * Shared by the first load and retry. It hides any old error, shows the loading overlay and
     * requests the content group, with only the component tag and module tag set.
     */
    private void getContents() {
        errorLayout.setVisibility(View.INVISIBLE);
        rootView.showLoadingView();
        ContentGroupInput contentGroupInput = new ContentGroupInput(COMPONENT_TAG, null, null, SUGGESTED_CARDS_CONTENT_MODULE_TAG, null, null, null);
        contentGroupPresenter.getContentGroup(contentGroupInput);
    }

    public static LoyaltySuggestedCardsListFragment newInstance() {
        return new LoyaltySuggestedCardsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_suggested_cards, container, false);
        // The overlay is hidden here but shown again at once by getContents for the first request.
        rootView.hideLoadingView();
        recyclerView = rootView.findViewById(R.id.loyalty_recylcerview_cards);

        errorLayout = rootView.findViewById(R.id.horizontal_linear_vertical_error_layout);

        Button retryButton = rootView.findViewById(R.id.dynamic_button_retry);

        getContents();

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadContents(LoyaltySuggestedCardsListFragment.this);
            }
        });

        return rootView;
    }


    @Override
    public void onGetContentGroupFailed(String tag, ErrorObj errorObj) {
        // The root is made visible again because an earlier empty result may have hidden it
        // through updateUI.
        rootView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        rootView.hideLoadingView();
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // A null result leaves the list and grid as they were and only hides the loading overlay.
        if (response.getResult() != null) {
            List<ResponseContent.ResponseContentResult> contents = response.getResult().getContent();
            // Cleared before refilling, so a retry replaces the cards instead of appending
            // duplicates.
            suggestedLoyaltyCardList.clear();
            if (contents != null && !contents.isEmpty()) {
                for (ResponseContent.ResponseContentResult content : contents) {
                    // The content title becomes the card name, followed by the large, landscape
                    // and portrait image URLs in that order.
                    suggestedLoyaltyCardList.add(new BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard(content.getTitle(), content.getContentImage().getUrl().getLarge(), content.getContentImage().getUrl().getLandscape(), content.getContentImage().getUrl().getPortrait()));
                }
                sortSuggestedCards();
            }
            updateUI();
        }
        rootView.hideLoadingView();
    }

    private void sortSuggestedCards() {
        // Case-insensitive comparison of normalized names, so letter case does not affect the
        // order. Collections.sort is stable, so names that compare equal keep the order the
        // service sent.
        Collections.sort(suggestedLoyaltyCardList, new Comparator<BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard>() {
            @Override
            public int compare(final BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard object1, final BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard object2) {
                String name1 = StringUtils2.normalize(object1.getName());
                String name2 = StringUtils2.normalize(object2.getName());

                return String.CASE_INSENSITIVE_ORDER.compare(name1, name2);
            }
        });
    }

    private void updateUI() {
        // An empty result hides the whole fragment view instead of showing an empty grid.
        if (suggestedLoyaltyCardList == null || suggestedLoyaltyCardList.isEmpty()) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Each successful load creates a new adapter and layout manager over the same list
            // object, with the listener current at that moment.
            LoyaltySuggestedCardsListAdapter recyclerAdapter = new LoyaltySuggestedCardsListAdapter(suggestedLoyaltyCardList, adapterListener);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            // Adds spacing of dpToPx(10) between the three grid columns.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
            recyclerView.setAdapter(recyclerAdapter);
        }
    }

    /**
     * Called by the retry button; runs the same request as the first load.
     */
    public static void reloadContents(LoyaltySuggestedCardsListFragment loyaltySuggestedCardsListFragment) {
        loyaltySuggestedCardsListFragment.getContents();
    }

    public void setAdapterListener(LoyaltySuggestedCardsListAdapter.ListEvents adapterListener) {
        this.adapterListener = adapterListener;
    }
}
